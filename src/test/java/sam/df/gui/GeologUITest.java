/*
 * Drives the GeologUI window through its buttons on small theories written to a temporary folder,
 * and checks the status line, the console text and the inference tree. open writes the rules to
 * theory.gl and builds the window. press looks up each button by its label anywhere in the
 * component tree and clicks it, so the labels here must match the window's. The after-method
 * disposes the window and its console whenever a test left one open.
 */
package sam.df.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sam.fol.TPTP;

public class GeologUITest
{
  /**
   * Rule 1 has two cases: p(a) reaches goal by rule 2, while q(a) needs rules 3 and 4 to reach
   * false.
   */
  static final String CASES = "true => p(a) ; q(a).\np(X) => goal.\nq(X) => r(X).\nr(X) => false.\n";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  GeologUI ui;

  @After
  public void close()
  {
    // ui stays null if a test fails before any window is built.
    if (ui == null) return;
    ui.dispose();
    ui.console.dispose();
  }

  File file(String name, String text) throws Exception
  {
    File f = new File(folder.getRoot(), name);
    Files.write(f.toPath(), text.getBytes());
    return f;
  }

  GeologUI open(String rules) throws Exception
  {
    return ui = new GeologUI(file("theory.gl", rules).getPath());
  }

  /**
   * Searches depth first and returns the first button with that label, or null. A child with a
   * match is searched a second time to return it.
   */
  static JButton button(Container c, String text)
  {
    for (Component child : c.getComponents())
      {
        if (child instanceof JButton && ((JButton) child).getText().equals(text)) return (JButton) child;
        if (child instanceof Container && button((Container) child, text) != null) return button((Container) child, text);
      }
    return null;
  }

  void press(String... commands)
  {
    // A missing label gives null, and doClick then throws, which fails the test.
    for (String command : commands) button(ui, command).doClick();
  }

  String console() { return ui.console.messages.getText(); }

  @Test
  public void runProvesBothCases() throws Exception
  {
    open(CASES);
    // The console starts with the rules as read, numbered, with ';' printed as '|'.
    assertTrue(console().startsWith("/*1*/ true => p(a) | q(a).\n"));
    press("run");
    assertEquals("proof found", ui.status.getText());
    // Nodes 1 and 2 hold p(a) and goal. Nodes 3, 4 and 5 hold q(a), r(a) and false. So leaves 2
    // and 5 close the two branches.
    assertEquals("[2, 5]", ui.tree.leaves().toString());
    assertTrue(console().contains("proof found\nleaf 2\n  rule 1: true => *{p(a)}* | q(a)\n  rule 2: p(a) => goal\nleaf 5\n"));
  }

  @Test
  public void aTheoryWithoutProofEndsWithACounterModel() throws Exception
  {
    // p(a) and q(a) follow, but nothing yields r(X). The branch ends with no rule applicable, and
    // the console lists the rules used along it.
    open("true => p(a).\np(X) => q(X).\nr(X) => goal.\n");
    press("run");
    assertEquals("no rule applies", ui.status.getText());
    assertTrue(console().endsWith("no rule applies\nBranch ending at 2... \n  rule 1: true => p(a)\n  rule 2: p(a) => q(a)\n\n"));
  }

  @Test
  public void aFolFileFromTPTPIsProved() throws Exception
  {
    File tptp = file("socrates.p", "fof(a1,axiom,( ! [X] : ( man(X) => mortal(X) ) )).\n"
                     + "fof(a2,axiom,( man(socrates) )).\nfof(c,conjecture,( mortal(socrates) )).\n");
    // TPTP2Fol writes .fol records, and the window reads that file. The last fact is expected to
    // be false, which comes from the negated conjecture.
    ui = new GeologUI(TPTP.TPTP2Fol(tptp).getPath());
    press("run");
    assertEquals("proof found", ui.status.getText());
    assertEquals("false", ui.tree.getFact(ui.tree.count).toString());
  }

  @Test
  public void stepBranchesAtAClosedLeafAndExpandsOtherwise() throws Exception
  {
    open(CASES);
    // After two steps node 2 holds goal, which closes the p(a) branch, and the focus returns to
    // the root for the next case. The third step adds q(a) as node 3 under node 0.
    press("step", "step");
    assertEquals("goal", ui.tree.fact[2].toString());
    assertEquals("focus 2: next case of rule 1 at node 0", ui.status.getText());
    press("step");
    assertEquals("q(a) 0", ui.tree.fact[3] + " " + ui.tree.parent[3]);
    press("undo");
    assertEquals(2, ui.tree.count);
    assertEquals("focus 0: next case of rule 1 at node 0", ui.status.getText());
    press("step", "step");
    assertEquals("q(a) r(a)", ui.tree.fact[3] + " " + ui.tree.fact[4]);
  }

  @Test
  public void anotherMatchAndNextRuleOnlyWhileARuleIsPending() throws Exception
  {
    // Rule 2 matches both p(a) and p(b).
    open("true => p(a), p(b).\np(X) => q(X).\np(X) => r(X).\n");
    press("step");
    assertEquals("focus 2: rule 2. p(X) => q(X)  {X=a }", ui.status.getText());
    // another match moves the pending binding from X=a to X=b.
    press("another match");
    assertEquals("focus 2: rule 2. p(X) => q(X)  {X=b }", ui.status.getText());
    // next rule passes over to rule 3, so the step adds r(a).
    press("next rule", "step");
    assertEquals("r(a)", ui.tree.fact[3].toString());
    // After run no rule is pending, so the last two buttons only print a message each.
    press("run", "another match", "next rule");
    assertTrue(console().endsWith("no rule is pending at the focus\nno rule is pending at the focus\n"));
  }

  @Test
  public void undoAndClear() throws Exception
  {
    open(CASES);
    press("step", "step", "undo");
    assertEquals(1, ui.tree.count);
    // clear brings count back to 0 and reselects rule 1 at node 0 with an empty binding. An undo
    // directly after clear finds nothing to undo.
    press("clear");
    assertEquals(0, ui.tree.count);
    assertEquals("focus 0: rule 1. true => p(a) | q(a)  {}", ui.status.getText());
    press("undo");
    assertTrue(console().endsWith("nothing to undo\n"));
  }

  @Test
  public void aSkolemLimitStopsAnEndlessChain() throws Exception
  {
    // p(X) gives r(X,Y) with a new term for Y, and r(X,Y) gives p(Y) again, which makes an endless
    // chain.
    open("true => p(a).\np(X) => r(X,Y).\nr(X,Y) => p(Y).\n");
    // A skolem limit of 1 stops the chain at p(sk_0). With the field empty, the run instead goes
    // on until the tree is full.
    ui.skolem.setText("1");
    press("run");
    assertEquals("no rule applies", ui.status.getText());
    assertEquals("p(sk_0)", ui.tree.fact[ui.tree.count].toString());
    ui.skolem.setText("");
    press("clear", "run");
    assertEquals("tree full", ui.status.getText());
  }

  @Test
  public void laTeXAndFit() throws Exception
  {
    open(CASES);
    press("run", "LaTeX");
    assertTrue(console().contains("\\documentclass[11pt]{article}"));
    assertEquals(6, console().split("\\)\\{\\$").length - 1);
    // The window is shown and laid out first. fit is then expected to bring the scale from 2.0
    // back to 1.0 for this small tree.
    ui.setVisible(true);
    ui.validate();
    ui.pane.setScale(2.0);
    press("fit");
    assertEquals(1.0, ui.pane.getScale(), 0);
  }

  @Test
  public void aFileThatCannotBeReadIsSaidInTheConsole() throws Exception
  {
    // For a file that is missing, the console says it cannot be read and step does nothing.
    ui = new GeologUI(new File(folder.getRoot(), "missing.gl").getPath());
    press("step");
    assertTrue(console().startsWith("cannot read "));
    assertTrue(console().endsWith("missing.gl could not be read: no step\n"));
    close();
    // A parse error leaves tree null. The console shows the error and then the rules with ??? for
    // the empty consequent.
    open("true => p(a).\np(X) => .\n");
    assertNull(ui.tree);
    assertEquals("line 2:8 no viable alternative at input '.'\n/*1*/ true => p(a).\n/*2*/ p(X) => ???.\n\n", console());
    close();
    // The first record lacks its colons and is echoed as ???, and the tree stays null.
    ui = new GeologUI(file("bad.fol", "axiom fof a1: p.\naxiom:fof:a2: q.\n").getPath());
    assertNull(ui.tree);
    assertTrue(console().endsWith("???\naxiom:fof:a2: \nq\n"));
    PrintStream err = System.err;
    // System.err is swapped so that main's usage line can be captured, and it is restored
    // afterwards.
    ByteArrayOutputStream usage = new ByteArrayOutputStream();
    System.setErr(new PrintStream(usage));
    GeologUI.main(new String[0]);
    System.setErr(err);
    assertTrue(usage.toString().startsWith("usage: java -jar geolog.jar theory-file"));
  }
}
