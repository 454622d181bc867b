/*
 * Tests InferenceTree without the window. tree parses the rules with GeologParser, indexes their
 * variables, builds a tree with 100, clears it, sets the theory, and calls seek to choose the
 * first rule to apply. run alternates expand of the current rule with seek. Tests that set
 * yielding and yield_limit call seek again so that the choice of rule follows the limit.
 */
package sam.df.infer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.junit.Test;

import sam.antlr.GeologLexer;
import sam.antlr.GeologParser;
import sam.geolog.Theory;

public class InferenceTreeTest
{
  static InferenceTree tree(String rules) throws Exception
  {
    GeologParser parser = new GeologParser(new CommonTokenStream(new GeologLexer(new ANTLRStringStream(rules))));
    parser.test();
    Theory theory = parser.geologTheory;
    theory.indexVariables();
    InferenceTree tree = new InferenceTree(100);
    tree.clear();
    tree.setTheory(theory);
    tree.seek();
    return tree;
  }

  static void run(InferenceTree tree)
  {
    // The cap of 50 nodes stops a theory that never closes.
    while (!tree.hasProof() && !tree.stuck() && tree.count < 50)
      {
        tree.expand(tree.currentRule);
        tree.seek();
      }
  }

  @Test
  public void aYieldLimitOfOneLetsEachRuleFireOnce() throws Exception
  {
    // With one yield per rule the tree gets p(a), then p(b), then q(a). Rule 3 may not fire again
    // for p(b), so the tree is stuck at three nodes.
    InferenceTree tree = tree("true => p(a). true => p(b). p(X) => q(X).");
    tree.yielding = true;
    tree.yield_limit = 1;
    tree.seek();
    run(tree);
    assertTrue(tree.stuck());
    assertEquals("p(a) p(b) q(a)", tree.fact[1] + " " + tree.fact[2] + " " + tree.fact[3]);
    assertEquals(3, tree.count);
  }

  @Test
  public void nextRuleSkipsARuleUsedUpToTheYieldLimit() throws Exception
  {
    InferenceTree tree = tree("true => p(a), p(b). p(X) => r(X). p(X) => q(X).");
    tree.yielding = true;
    tree.yield_limit = 1;
    // The first expand adds p(a) and p(b) by rule 1. nextRule then skips rule 2 in favour of rule
    // 3.
    tree.expand(tree.currentRule);
    tree.seek();
    tree.nextRule();
    tree.expand(tree.currentRule);  // q(a) by rule 3
    tree.seek();
    // Rule 2 is current again, and nextRule from it finds no later rule under the limit.
    assertEquals(2, tree.currentRule);
    tree.nextRule();
    assertTrue(tree.stuck());
  }

  @Test
  public void termsBuiltWithAnArrowStillMatch() throws Exception
  {
    // '->' lexes as BOP. The term built with it in a fact must still match the same shape in the
    // second rule.
    InferenceTree tree = tree("true => q((a -> b)).  q((X -> Y)) => goal.");
    run(tree);
    assertTrue(tree.hasProof());
    assertEquals("q((a->b))", tree.fact[1].toString());
  }

  @Test
  public void undoAfterClearStaysInTheNewTree() throws Exception
  {
    InferenceTree tree = tree("true => p(a). p(X) => q(X). q(X) => r(X).");
    run(tree);
    // clear must also drop the undo history of the earlier run. One expand and one undo then
    // return count to 0 with an empty stack.
    tree.clear();
    tree.seek();
    tree.expand(tree.currentRule);
    tree.seek();
    tree.undo();
    assertEquals(0, tree.count);
    assertTrue(tree.undostack.isEmpty());
  }

  @Test
  public void anUndoneExpansionLeavesNoRuleAtItsNode() throws Exception
  {
    InferenceTree tree = tree("true => p(a). p(X) => goal.");
    // Undoing the first expansion resets node 0's rule to 0 and its inference to null.
    tree.expand(tree.currentRule);
    tree.undo();
    assertEquals(0, tree.getRule(0));
    assertEquals(null, tree.getInference(0));
  }
}
