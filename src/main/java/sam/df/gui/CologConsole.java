/*
 * Swing window that shows text in a scrollable monospaced area, which fills the frame; closing the
 * window only hides it, so it can be shown again later.
 */
package sam.df.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Message console for GeologUI
 */
class CologConsole extends JFrame
{
  /**
   * Package-visible, so classes in the same package can write to it directly.
   */
  JTextArea messages = new JTextArea();
  CologConsole()
  {
    super("GeologUI Console");
    messages.setFont(new Font("monospaced",Font.PLAIN,12));
    Container holder = getContentPane();
    holder.setLayout(new BorderLayout());
    holder.add("Center",new JScrollPane(messages));
    addWindowListener(new WindowAdapter()
      {
	// Hiding rather than disposing keeps the frame and its accumulated text for later display.
	public void windowClosing(WindowEvent event) { setVisible(false); }
      }
    );
  }
}
