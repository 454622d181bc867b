/*
 * Checks the right-button handling of TreePane on a tree holding only the root. A press over the
 * root must select no node, and the release marked as popup trigger must show the zoom menu.
 */
package sam.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

import org.junit.Test;

import sam.df.infer.InferenceTree;

public class TreePaneTest
{
  @Test
  public void aPopupTriggerOnReleaseShowsTheZoomMenuAndSelectsNoNode()
  {
    InferenceTree tree = new InferenceTree(10);
    tree.clear();
    TreePane pane = new TreePane();
    pane.setGeologTree(tree);
    pane.setXY();
    JFrame frame = new JFrame();
    frame.add(pane);
    frame.setSize(300, 200);
    frame.setVisible(true);
    // setXY fills X and Y, so this point lies 5 pixels right of and below node 0's position.
    int x = pane.X[0] + 5, y = pane.Y[0] + 5;  // on the root
    pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON3));
    assertEquals(-1, pane.getSelected());
    pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, true, MouseEvent.BUTTON3));
    assertTrue(pane.popedit.isVisible());
    frame.dispose();
  }
}
