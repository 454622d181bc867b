/*
 * Loads a theory file into an InferenceTree and lets the buttons drive its proof search, one
 * inference or a whole run at a time. The constructor builds the buttons and limit fields, then
 * calls load, which parses the file and builds the tree only when parsing succeeds and yields
 * rules. Each button press copies the field limits into the tree, carries out its command, and
 * then redraws the pane and status line through update. A null tree means loading failed, and both
 * actionPerformed and update check for it first.
 */
package sam.df.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.antlr.runtime.ANTLRFileStream;
import org.antlr.runtime.CommonTokenStream;

import sam.antlr.GeologLexer;
import sam.antlr.GeologParser;
import sam.df.infer.InferenceTree;
import sam.fol.Formula;
import sam.fol.antlr.FolLexer;
import sam.fol.antlr.FolParser;
import sam.geolog.Theory;
import sam.tree.LaTeXTree;
import sam.tree.TreePane;

/**
 * The prover's window: reads a theory (geolog rules, or a .fol file
 * from sam.fol.TPTP), searches for a proof with an InferenceTree,
 * shows the tree in a TreePane and messages in the CologConsole.
 */
public class GeologUI extends JFrame implements ActionListener
{
  /**
   * Passed to InferenceTree as its capacity; full() compares the node count plus the widest rule
   * against it.
   */
  static final int CAPACITY = 1000;

  CologConsole console = new CologConsole();
  TreePane pane = new TreePane();
  JLabel status = new JLabel(" ");
  JTextField complexity = new JTextField(3), skolem = new JTextField(3),
    splits = new JTextField(3), yield = new JTextField(3);
  String file;
  Theory theory;
  InferenceTree tree;  // null when the file could not be read
  /**
   * Incremented by error(), which the overridden emitErrorMessage of each lexer and parser calls;
   * any count above zero makes load stop before a tree is built.
   */
  int errors;

  GeologUI(String file)
  {
    super("GeologUI " + file);
    this.file = file;
    JPanel buttons = new JPanel();
    String[] commands = {"step", "run", "another match", "next rule", "undo", "clear", "fit", "LaTeX"};
    for (String command : commands)
      {
        JButton b = new JButton(command);
        b.addActionListener(this);
        buttons.add(b);
      }
    JTextField[] fields = {complexity, skolem, splits, yield};
    String[] names = {"complexity", "skolem", "splits", "yield"};
    for (int i = 0; i < fields.length; i++)
      {
        buttons.add(new JLabel(names[i]));
        buttons.add(fields[i]);
      }
    console.setSize(600, 400);
    console.setLocation(0, 450);
    console.setVisible(true);
    // Runs before the layout is built, because the centre shows the tree pane only if load created
    // a tree.
    load();
    Container holder = getContentPane();
    holder.setLayout(new BorderLayout());
    holder.add("North", buttons);
    holder.add("Center", new JScrollPane(tree == null ? new JPanel() : pane));
    holder.add("South", status);
    setSize(1200, 450);
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    update();
  }

  void say(String message) { console.messages.append(message + "\n"); }

  void error(String message) { errors++; say(message); }

  /**
   * Reads the file: a .fol file with FolParser, turned into rules in the
   * mode its records carry; any other file with GeologParser.
   * Starts the search when the file has rules and no syntax error.
   */
  void load()
  {
    try
      {
        if (file.endsWith(".fol"))
          {
            // Both the lexer and the parser are anonymous subclasses, so that their syntax
            // messages are counted in errors rather than only printed.
            FolParser parser = new FolParser(new CommonTokenStream(new FolLexer(new ANTLRFileStream(file))
              { public void emitErrorMessage(String message) { error(message); } }))
              { public void emitErrorMessage(String message) { error(message); } };
            parser.test();
            if (errors > 0)
              {
                // Lists what was parsed so the error can be placed; a formula slot left null
                // prints as ???.
                for (Formula f : parser.fol.theory) say(f == null ? "???" : f.toString());
                return;
              }
            // The mode of the first record chooses the conversion for the whole theory, and an
            // empty theory falls back to "fof".
            theory = parser.fol.geolog(parser.fol.theory.isEmpty() ? "fof" : parser.fol.theory.get(0).mode);
          }
        else
          {
            GeologParser parser = new GeologParser(new CommonTokenStream(new GeologLexer(new ANTLRFileStream(file))
              { public void emitErrorMessage(String message) { error(message); } }))
              { public void emitErrorMessage(String message) { error(message); } };
            parser.test();
            theory = parser.geologTheory;
            if (errors > 0) { say(theory.to_String()); return; }
          }
      }
    catch (Exception e) { say("cannot read " + file + ": " + e); return; }
    // Reached only after a clean parse; an empty theory still leaves tree null, so every button
    // just reports that the file could not be read.
    if (theory.isEmpty()) { say("no rules in " + file); return; }
    theory.indexVariables();
    say(theory.toString());
    tree = new InferenceTree(CAPACITY);
    tree.clear();
    tree.setTheory(theory);
    tree.seek();
    pane.setGeologTree(tree);
  }

  public void actionPerformed(ActionEvent e)
  {
    String command = e.getActionCommand();
    if (tree == null) { say(file + " could not be read: no " + command); return; }
    // Runs before every command, so a value edited in a field takes effect on the next button
    // press.
    controls();
    if (command.equals("step") && !over()) { step(); report(); }
    else if (command.equals("run") && !over())
      {
        while (!over()) step();
        report();
      }
    else if (command.equals("another match") || command.equals("next rule"))
      {
        // A rule number beyond the theory's size, like a focus at a branch point, means there is
        // no current match to retry or skip.
        if (atBranch() || tree.currentRule > theory.size())
          say("no rule is pending at the focus");
        else if (command.equals("another match")) tree.backtrack();
        else tree.nextRule();
      }
    else if (command.equals("undo"))
      {
        if (tree.undostack.isEmpty()) say("nothing to undo");
        else { tree.undo(); tree.seek(); pane.setSelected(-1); }
      }
    else if (command.equals("clear"))
      {
        tree.clear();
        tree.untally();
        tree.seek();
        pane.setSelected(-1);
      }
    else if (command.equals("fit")) pane.actionPerformed(e);
    else if (command.equals("LaTeX")) say(new LaTeXTree(pane).laTeX(file));
    update();
  }

  /**
   * One inference: at a closed leaf or a pending branch point, the next
   * case of the nearest branch point above; else the current rule.
   */
  void step()
  {
    if (atBranch())
      {
        // The focus moves to the branch point above before branch is called.
        tree.focus = tree.up();
        tree.branch();
      }
    else tree.expand(tree.currentRule);
    tree.seek();
  }

  // the focus is a closed leaf or a pending branch point
  boolean atBranch() { return tree.leaf(tree.focus) || tree.focus < tree.count; }

  // no room is left for the widest rule
  boolean full() { return tree.count + theory.width() >= tree.capacity; }

  boolean over() { return tree.hasProof() || tree.stuck() || full(); }

  void report()
  {
    if (tree.hasProof()) say("proof found\n" + tree.proof());
    else if (tree.stuck()) say("no rule applies\n" + tree.counterModel());
  }

  // A number in a field turns its control on with that limit; empty turns it off.
  void controls()
  {
    // For example, "5" sets the flag and a limit of 5, while an empty field gives -1 and clears
    // the flag; a typed negative number also clears it.
    int c = limit(complexity), k = limit(skolem), s = limit(splits), y = limit(yield);
    tree.complexity_flag = c >= 0; tree.complexity_limit = c;
    tree.skolem_flag = k >= 0;     tree.skolem_limit = k;
    tree.splits_flag = s >= 0;     tree.splits_limit = s;
    tree.yielding = y >= 0;        tree.yield_limit = y;
  }

  int limit(JTextField field)
  {
    // Surrounding spaces are trimmed away, and anything that is not an integer counts as empty.
    try { return Integer.parseInt(field.getText().trim()); }
    catch (NumberFormatException e) { return -1; }
  }

  void update()
  {
    if (tree == null) { status.setText(file + " could not be read"); return; }
    pane.setXY();
    pane.revalidate();
    pane.repaint();
    // Checked in the same order as over(), so the status names the condition that stopped a run.
    if (tree.hasProof()) status.setText("proof found");
    else if (tree.stuck()) status.setText("no rule applies");
    else if (full()) status.setText("tree full");
    else if (atBranch())
      status.setText("focus " + tree.focus + ": next case of rule " + tree.currentRule + " at node " + tree.up());
    else status.setText("focus " + tree.focus + ": rule " + tree.currentRule + ". "
                        + theory.getRule(tree.currentRule) + "  " + tree.varbind);
  }

  public static void main(String[] args)
  {
    // Without a file name, only a usage line is printed and no window opens.
    if (args.length == 0)
      {
        System.err.println("usage: java -jar geolog.jar theory-file   (geolog rules, or a .fol file from sam.fol.TPTP)");
        return;
      }
    new GeologUI(args[0]).setVisible(true);
  }
}
