/*
 * Shows text in a scrolling text area inside a small frame. Closing the frame only hides it, so
 * the same window can be shown again. setText replaces the whole content.
 */
package sam.tree;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DataWindow extends JFrame {
    private JTextArea ta;

    public DataWindow() {
        ta = new JTextArea();
        ta.setMargin(new Insets(0, 5, 0, 5));
        ta.setBackground(Color.white);
        String s = System.getProperty("os.name");
        // Monaco is used only when the OS name contains Mac.
        String name = (s.indexOf("Mac") >= 0) ? "Monaco" : "monospaced";
        ta.setFont(new Font(name, Font.PLAIN, 14));
        getContentPane().add(new JScrollPane(ta));
        this.setSize(500, 100);
        this.setLocation(100, 100);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }

    public void setText(String s){ta.setText(s);}
}
