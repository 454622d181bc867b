package sam.df.infer;

import java.awt.Point;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Stack;
import java.util.TreeSet;
import java.util.Vector;

import sam.geolog.Conjunction;
import sam.geolog.Disjunction;
import sam.geolog.Functor;
import sam.geolog.Rule;
import sam.geolog.Term;
import sam.geolog.Theory;
import sam.geolog.Variable;
import sam.tree.GeologTree;

/**
 * An InferenceTree holds a fixed-capacity store of facts.
 * Some of the facts are derived from others by rules of inference.
 * An InferenceTree holds the ingredients of a search tree.
 *
 * <br><br>The facts are Functors.
 * The arguments of the Functors are Terms.
 * Terms come in two types: Variables and Functors.
 * A nullary functor, one with no arguments, is a constant.
 *
 */

public class InferenceTree implements GeologTree
{
  public Theory theory;

  public int currentRule;
  public int capacity;
  public int count;

  public int[]       BTtable;    // backtracking table
  public int[]       parent;     // pointer to parent fact
  public int[]       child;      // pointer to child fact
  public Functor[]   fact;       // fact store. index 0 holds TRUTH.
  public Rule[]      inference;  // inferred facts. null means given.
  public int[]       rule;       // inference rule number
  public int[]       choice;     // inference rule consequent number

  public int focus;

  // Constants for special Functors
  //
  public static Functor TRUTH = new Functor("true",0);
  /**
   * leaf() compares Functor.hashname against these hash codes, not against names.
   */
  public static int     FALSEHOOD = "false0".hashCode();
  public static int     GOAL = "goal0".hashCode();

  public Stack<Integer> undostack;

  // Control: Complexity
  //
  public boolean complexity_flag = false;
  public int complexity_limit;

  // Control: Yield limit
  //
  public boolean yielding = false;
  public int[] tally;
  public int yield_limit;

  // Control: limit existential branching by limiting Skolem constants.
  //
  public boolean skolem_flag = false;
  public int skolem_limit;

  // Control: limit branch point fanout
  //
  public boolean splits_flag = false;
  public int splits_limit;

  // Variable bindings for the rule being matched.
  //
  public VarBind varbind;

  /**
   * Creates a tree with room for the given number of facts.
   */
  public InferenceTree(int capacity)
  {
    // Limits default to 1 and are only consulted when their flag is set.
    skolem_limit = splits_limit = complexity_limit = 
    yield_limit = 1;

    this.capacity = capacity;

    parent        = new int[this.capacity];
    child         = new int[this.capacity];
    fact          = new Functor[this.capacity];
    inference     = new Rule[this.capacity];
    rule          = new int[this.capacity];
    choice        = new int[this.capacity];

    undostack = new Stack<Integer>();
    focus = 0;
    count = 0;
    // Index 0 always holds TRUTH and is never cleared; stored facts occupy 1..count.
    fact[0] = TRUTH;
    for (int i=0; i<capacity; i++) {
      parent[i] = -1;
      child[i] = -1;
      choice[i] = 0;
      rule[i] = 0;
    }
  }

  /** Sets the theory to reason with.
   */
  public void setTheory(Theory T)
  {
    theory = T;

    // Rules are numbered 1..size(), so index 0 is unused. size()+1 is the "no rule" value of
    // currentRule.
    tally = new int[theory.size()+1]; //  count occurrences of rule applications.

    // There is one backtracking pointer per column: antecedents use 0..A-1 and consequent elements
    // use A..C-1.
    BTtable = new int[theory.width()];

    reset();

    varbind = new VarBind(theory.depth(),theory.width());
  }

  public void untally()
  {
    for (int i=0;i<tally.length;i++) tally[i]=0;
  }

  private boolean GOAL(int i) { return fact[i].hashname == GOAL; }
  private boolean FALSE(int i) { return fact[i].hashname == FALSEHOOD; }

  /**
   * @return true if the given fact is the GOAL or FALSE fact.
   */
  public boolean leaf(int i) { return (GOAL(i)|FALSE(i)); }

  protected void reset()
  {
    if (varbind!=null)
      {
        for (int v=0; v<varbind.V; v++)
          for (int c=0; c<varbind.C; c++)
            varbind.table[v][c] = null;
      }
    if (BTtable!=null) for (int c=0; c<BTtable.length; c++) 
      BTtable[c] = 0;
  }

  /**
   * Make tree empty
   */
  public void clear()
  {
    focus = 0;
    count = 0;
    for (int i=0; i<capacity; i++) 
      {
	parent[i] = -1;
	child[i] = -1;
	choice[i] = 0;
	rule[i] = 0;
        inference[i] = null;
      }
    // Starts at 1 to keep TRUTH at the root.
    for (int i=1; i<capacity; i++) fact[i] = null;
    reset();
    undostack.clear();
    // SkolemNumber is static, so this resets it for every tree, not just this one.
    VarBind.SkolemNumber = 0;
  }


  /**
   * Sets currentRule to the next rule applicable at the focus,
   * or to theory.size()+1 if there is none.
   * When to call seek(): <ol>
   *   <li> After a new empty tree is created.
   *   <li> After an "undo()". </ol>
   */
  public void seek()
  {
    // Backtrack upward to the last open decision point
    //
    if (leaf(focus))
      {
        // At a leaf, the search resumes with the rule of the nearest node that still has untried
        // consequents. If there is none, the search is over.
        int par = up();
	if (par>-1) currentRule = rule[par]; else currentRule = theory.size()+1;
      }
    else // (!leaf(focus))
      {
	// A focus behind the last fact already has its rule recorded, so the search resumes with that
	// rule instead of seeking a new one.
	if (focus < count) { currentRule=rule[focus]; return; }

	// Start over from the first rule, or the first unbumped rule

	currentRule = 1;
	// With yielding on, rules already applied yield_limit times are skipped.
	if (yielding) currentRule = bump(currentRule);

	// Return if no rules left to consider
	//
	if (currentRule == theory.size()+1) return;

	do {
	  varbind.setRule(theory.getRule(currentRule));
	  // Clears bindings and pointers left by the previous rule before matching starts at
	  // antecedent 0.
	  reset();
	  if (satisfy(0)) return;

	  // Try the next rule, if any
	  //
	  currentRule++;
	  if (yielding) currentRule = bump(currentRule);
	} while (currentRule != theory.size()+1);
      }
  }
  private int bump(int startRule)
  {
    // Returns size()+1 when every remaining rule has reached the yield limit. Recursion depth is
    // at most the number of rules.
    if (startRule == theory.size()+1) return startRule;
    else if (tally[startRule] >= yield_limit) 
      return bump(startRule+1);
    else return startRule;
  }
  /**
   * return <tt>true</tt> if the current rule is satisfied by the facts
   * on the current branch.  The branch table BTtable[i] is the pointer to the fact on the
   * current branch being examined to see if it matches the ith antecedent.
   */
  protected boolean satisfy(int i0)
  {
    Rule goal = theory.elementAt(currentRule-1);
    int i = i0;
    while (i != -1)
      {
        // All antecedents are matched. The rule is accepted unless its consequent is already on
        // the branch or a complexity, split or Skolem limit rejects it. On acceptance, BTtable and
        // the bindings stay set for expand().
        if (i == varbind.A)
	  {
	    if (!(alreadySatisfied() 
		  || ((complexity_flag)&&(complexity(goal.consequent)>complexity_limit))
		  || (splits_flag && goal.consequent.size()!=1 && splits(focus) >=splits_limit)
		  || (skolem_flag && goal.existential!=0 && varbind.SkolemNumber >= skolem_limit)))
	      return true;

	    // rejected: step the last antecedent to its next fact
	    for (int v=0; v<varbind.U; v++)
	      varbind.table[v][i-1] = null;
	    // On rejection, the last antecedent's bindings are cleared and it is stepped to its next
	    // fact before the search resumes.
	    BTtable[i-1] = child[BTtable[i-1]];
	    --i;
	  }
	else
	  {
            Functor g = goal.antecedent.elementAt(i);
            int pointer = BTtable[i];
            boolean matched = false;

            // Following child links visits only facts on the current branch, and stopping past
            // focus ignores facts below it.
            while ((pointer > -1)&&(pointer <= focus)) 
              {
                if (g.hashname == fact[pointer].hashname)
                  {
                    if (varbind.match_args(i,g,fact[pointer])) 
                      { // defer this B search
                        matched = true;
                        BTtable[i] = pointer; // record fact matched
                        break;
                      }
                    else
                      { // substitution thwarted by non-viable term
                        
                        // reset the binding list for this rule
                        for (int v=0; v<varbind.U; v++)
                          varbind.table[v][i] = null;
                      }
                  }
                pointer = child[pointer];
              } // end while
            if (matched) 
              {
                ++i;
              }
            else // t err dumb B fail
              {
                // The next attempt at antecedent i restarts from the root. A failure at i 0 leaves
                // i at -1 and ends the loop.
                BTtable[i] = 0; // reset table pointer

                // reset the binding list for this rule
                for (int v=0; v<varbind.U; v++)
                  varbind.table[v][i] = null;

                if (i > 0)
                  {
                    // A failure at i means the previous antecedent is retried with its next fact.
                    BTtable[i-1] = child[BTtable[i-1]]; // step to next fact

                    // reset the binding list for this rule
                    for (int v=0; v<varbind.U; v++)
                      varbind.table[v][i-1] = null;
                  }
                --i;
              }
	  } // end else
      } // end while
    return false; // no substitution found
  }
  public int splits(int f)
  {
    int count = 0;
    while (f > -1)
      {
	// Counts nodes from f up to the root, f included, whose applied rule had more than one
	// disjunct.
	if (inference[f] != null && inference[f].consequent.size() > 1) count++;
	f = parent[f];
      }
    return count;
  }

  /**
   * Continue the search to find the next match ...
   */
  public void backtrack()
  {
    if (currentRule==theory.size()+1) seek();
    else
      {
        // Resumes from the last antecedent's next fact, so other matches of the same rule are
        // tried before the next rule.
        int i = theory.getRule(currentRule).A - 1;
        for (int v=0; v<varbind.U; v++)
          varbind.table[v][i] = null;
        BTtable[i] = child[BTtable[i]]; // step to next fact
        if (satisfy(i)) return;
        else { 
          nextRule(); // try the next rule
	}
      }
  }
  /**
   * Bump the current search to a next rule
   */
  public void nextRule()
  {
    if (currentRule==theory.size()+1) seek();
    else
      {
	currentRule++;
	if (yielding) currentRule = bump(currentRule);
	if (currentRule == theory.size()+1) return;
	do {
	  varbind.setRule(theory.getRule(currentRule));
	  reset();
	  if (satisfy(0)) return;
	  currentRule++;
	  if (yielding) currentRule = bump(currentRule);
	} while (currentRule != theory.size()+1);
      }
  }

  // Check on the consistent augmentation of the tree
  // at the current focus with the current rule/binding.
  // Checking adds no new facts to the tree.
  //
  // It is logically consistent to add a fact that is already in the tree,
  // but computationally undesirable, so a rule whose consequents
  // are already present on the branch is not applied.
  //
  // The current rule is already bound by the time we get here.

  protected boolean alreadySatisfied()
  {
    // Deal with each conjunction element at a time of the disjunction.
    //
    Disjunction d = theory.getRule(currentRule).consequent;

    // Merge here depends on one-to-one correspondence between
    // rule element and BTtable element.
    //

    boolean present = false; // default.
    int i=0;
    // Returns true as soon as one disjunct is wholly present on the branch. Only variables U..V-1
    // in consequent columns are cleared for each disjunct, so the antecedent bindings stay fixed.
    while ((!present)&&(i<d.size()))
      {
	// Reset variable bindings and table traversal markers.
	//
	for (int v=varbind.U; v<varbind.V; v++)
	  for (int c=varbind.A; c<varbind.C; c++)
	    varbind.table[v][c] = null;
	for (int c=varbind.A; c<varbind.C; c++) BTtable[c] = 0;

	// Work on one conjunction at a time.
	//
	present = satisfied(d.elementAt(i++));
      }
    return present;
  }

  /**
   * returns <tt>true</tt> if every element of the given conjunction
   * matches a fact on the current branch under the current bindings.
   */
  protected boolean satisfied(Conjunction D)
  {
    int i = 0;

    while (i != -1)
      {
	if (i == D.size()) return true;
	else
	  {
	    Functor g = D.elementAt(i);
	    // Consequent element i uses column A+i, after the antecedent columns.
	    int pointer = BTtable[varbind.A+i];
            boolean matched = false;

	    while ((pointer > -1)&&(pointer <= focus))
	      {
                if (g.hashname == fact[pointer].hashname)
                  {
		    if (varbind.match_args(varbind.A+i,g,fact[pointer]))
		      { // defer this B search
			matched = true;
			BTtable[varbind.A+i] = pointer; // record fact matched
			break;
                      }
                    else
                      { // substitution thwarted by non-viable term
			for (int v=varbind.U; v<varbind.V; v++)
			  varbind.table[v][varbind.A+i] = null;
		      }
		  }
		pointer = child[pointer];
	      } // end while
            if (matched) 
              {
		++i;
              }
            else // t err dumb B fail
              {
                BTtable[varbind.A+i] = 0; // reset table pointer

		for (int v=varbind.U; v<varbind.V; v++)
		  varbind.table[v][varbind.A+i] = null;

		if (i > 0)
		  {
                    BTtable[varbind.A+i-1] = child[BTtable[varbind.A+i-1]]; // step to next fact

		    for (int v=varbind.U; v<varbind.V; v++)
		      varbind.table[v][varbind.A+i-1] = null;
		  }
                --i;
              }
          } // end else
      } // end while
    return false; // no substitution found
  }
  public void expand(int r)
  {
    // Must follow a successful satisfy(), because the substitution uses the bindings it left in
    // varbind.
    Rule c = varbind.substitute();
    tally[r]++;            // count this application of rule r
    // Rule, inference and choice are recorded at the node where the rule applies, before focus
    // moves.
    rule[focus]      = r;  // record rule applied
    inference[focus] = c;  // record rule with substitutions
    choice[focus]    = 1;  // record this choice

    // Append the first choice of consequents
    //
    Conjunction C0 = c.consequent.elementAt(0);
    // Each push records how many facts were appended, so undo() can remove exactly those.
    undostack.push(C0.size());
    // The conjunction's facts form a chain, each the child of the previous one, leaving focus on
    // the last.
    for (int i=0; i<C0.size(); i++) 
      {
	count++;
	fact[count] = C0.elementAt(i);  // append the fact
	child[focus] = count;
	parent[count] = focus;
	focus = count;
      }
    child[focus] = -1; // end of the child list.
  }
  public void branch()
  {
    // choice is the number of disjuncts already appended, which is also the 0-based index of the
    // next one; e.g. after expand() it is 1, so branch() appends disjunct 1.
    Conjunction Dt = inference[focus].consequent.elementAt(choice[focus]);
    choice[focus]++;
    undostack.push(Dt.size());
    for (int i=0; i<Dt.size(); i++) 
      {
	count++;
	fact[count] = Dt.elementAt(i);  // append the fact
	child[focus] = count;
	parent[count] = focus;
	focus = count;
      }
    child[focus] = -1; // end of the child list.
  }

  // Returns the nearest node at or above the focus that still has
  // untried consequents, or -1 if there is none.
  //
  public int up()
  {
    int par = focus;
    while ((par > -1) && 
	   ((inference[par] == null)||(inference[par].consequent.size() <= choice[par])))
      par = parent[par];
    return par;
  }

  public void undo()
  {
    // Reset undone facts to initialized values
    //
    if (focus < count) { focus = count; return; } // shortcut undo
    // Pops the size of the last appended conjunction. Those facts form a chain ending at count, so
    // walking up parents removes exactly them.
    int undosize = (undostack.pop()).intValue();
    for (int k=1; k<=undosize; k++)
      {
	count--;
	fact[focus] = null;
	child[focus] = -1;
	inference[focus] = null;
	rule[focus] = 0;
	choice[focus] = 0;
	int par = parent[focus];
	parent[focus] = -1;
	focus = par;
      }
    // After removal, the focus is relinked to its latest remaining child if later facts still
    // exist; otherwise its child list ends here.
    if (focus<count) child[focus] = child(focus,count); else child[focus] = -1; //reset.
    // choice counts disjuncts already appended, so undoing one lowers it. At 0 the rule
    // application at this node is gone, e.g. expand() then undo() takes it from 1 to 0.
    choice[focus]--; // Record the next choice to be tried.
    if (choice[focus]==0) { inference[focus] = null; rule[focus] = 0; }
  }

  public int child(int par, int lastchild)
  {
    // Returns the last index up to lastchild whose parent is par, or par+1 if there is none.
    int k = par+1;
    for (int i=par+1; i<=lastchild; i++)
      {
	if (parent[i] == par) k = i;
      }
    return k;
  }

  /**
   * the number of times rule r is used on the current branch
   */
  public int frequency(int r)
  {
    int count = 0;
    int f = focus;
    while (f != -1)
      {
	// Nodes where no rule was applied have rule 0, so frequency(0) counts those.
	if (rule[f]==r) count++;
	f = parent[f];
      }
    return count;
  }

  /** return the number of consequents not yet tried at node f,
   *  or 0 if f has no inference or only one consequent.
   */
  public int choicesRemaining(int f)
  {
    if (inference[f]==null||inference[f].consequent.size()==1) return 0;
    return inference[f].consequent.size() - choice[f];
  }

  public int complexity(Disjunction d)
  {
    int x = 0;
    for (int i=0; i<d.size(); i++)
      {
	int ci = complexity(d.elementAt(i));
	if (ci > x) x = ci;
      }
    return x;
  }
  public int complexity(Conjunction C)
  {
    int x = 0;
    for (int i=0; i<C.size(); i++)
      {
	int ci = complexity(C.elementAt(i));
	if (ci > x) x = ci;
      }
    return x;
  }
  /**
   * The outer functor is not counted; the result is its largest argument complexity, so
   * p(f(a,g(b))) gives 2.
   */
  public int complexity(Functor F)
  {
    int x = 0;
    for (int i=0; i<F.args.length; i++)
      {
	int xi = termComplexity(F.args[i]);
	if (xi > x) x = xi;
      }
    return x;
  }
  public int termComplexity(Term t)
  {
    // An unbound variable counts 0; a bound one counts as its value.
    if (t.isVariable())
      {
	Functor F = varbind.value(((Variable)t).index);
	if (F == null) return 0;
	else return termComplexity(F);
      }
    else
      {
	// Constants count 0, and a compound term counts 1 plus the sum over its arguments, e.g.
	// f(a,g(b)) gives 0+1+1 = 2.
	if (((Functor)t).arity==0) return 0;
	int xi = 0;
	for (int i=0; i<((Functor)t).args.length; i++)
	  {
	    xi += termComplexity(((Functor)t).args[i]);
	  }
	return xi+1;
      }
  }

  /**
   * A proof is found when no rule applies and the last fact is goal or false. stuck() means no
   * rule applies and the last fact is neither.
   */
  public boolean hasProof() { return leaf(count) && (currentRule == theory.size()+1); }
  public boolean stuck() { return !leaf(count) && (currentRule == theory.size()+1); }

  public Vector<Integer> antecedents(int f)
  {
    Vector<Integer> antes = new Vector<Integer>();
    if (inference[f]==null) return antes;
    Conjunction ant = inference[f].antecedent;
    for (int c=0; c<ant.size(); c++)
      {
        // Each antecedent is credited to the nearest matching fact at or above f. An antecedent
        // with no match is left out, so the vector may be shorter than the antecedent list.
        Functor cf = ant.elementAt(c);
        int cj = f;
        while ((cj!=-1)&&(!varbind.match(0,cf,fact[cj]))) 
          {
            cj = parent[cj];
          }
        if (cj!=-1) antes.add(Integer.valueOf(cj));
      }
    return antes;
  }

  /**
   * creates a single bridge from fact at f to the inference above it
   * whose consequents include fact[f].
   *
   * @param f index of fact to be explained.
   * @return Point(i,j) i is the index of the node holding the inference,
   *                    j is the 1-based index of the consequent that concludes fact[f];
   *                    null if f is negative, has no parent, or no such inference exists.
   *
   */
  public Point yields(int f)
  {
    Point relation = null; 

    if (f<0) return null;
    // The inference that produced fact[f] is stored on an ancestor, so the search starts at the
    // parent.
    int cj = parent[f];
    if (cj<0) return null;

    Functor cf = fact[f];

    while ((cj!=-1)&&(relation==null))
      {
        if (inference[cj]!=null)
          {
            // j is 1-based, matching the numbering of choice.
            int i = 1;
            for (int ck=0; ck < inference[cj].consequent.size(); ck++)
              {
                if (concludes(inference[cj].consequent.elementAt(ck),cf)) 
		  { 
		    relation = new Point(cj,i); break; 
		  }
                i++;
              }
	    if (relation==null) cj = parent[cj];
          }
        else cj = parent[cj];
      }
    return relation;
  }
  /**
   * @return true if some element of Conjunction d matches f
   */
  protected boolean concludes(Conjunction d, Functor f)
  {
    for (int k=0; k<d.size(); k++)
      {
	if (varbind.match(0, d.elementAt(k), f)) return true;
      }
    return false;
  }
  /**
   * Points with the same node index compare equal, so the TreeSet keeps one deduction per node.
   * Parents always have lower indices than their children, so the order runs from root toward
   * leaf.
   */
  protected class Before implements Comparator
  {
    public int compare(Object o1,Object o2)
    {
      if (((Point)o1).x < ((Point)o2).x) return -1;
      else if (((Point)o1).x > ((Point)o2).x) return 1;
      else return 0;
    }
  }
  /**
   * Builds proof of fact[f]:
   * a set of Points(i,j), ordered by i, where i is the node holding
   * an inference and j is the consequent of it that was used.
   *
   */
  public TreeSet branchProof(int f) 
  {
    TreeSet deductions = new TreeSet<Point>(new Before()); // sequence of "yielded" facts
    xproof(f,deductions); // populate the set
    return deductions;
  }
  protected void xproof(int f, TreeSet ded) 
  {
    // Recursion ends at the root, and every antecedent fact of each deduction is explained in
    // turn.
    if (f==0) return; // root has no parent.
    Point g = yields(f);
    ded.add(g);
    Vector<Integer> g_depends_on = antecedents(g.x);
    for (int ante=0; ante<g_depends_on.size(); ante++) 
      {
	xproof(g_depends_on.elementAt(ante).intValue(),ded);
      }
  }
  /**
   * @return the indices of all the tree leaves.
   */
  public Vector<Integer> leaves()
  {
    Vector<Integer> e = new Vector<Integer>();

    for (int i=0; i<=count; i++)
      {
	if (leaf(i)) e.add(Integer.valueOf(i));
      }
    return e;
  }
  public String proof()
  {
    StringBuffer buff = new StringBuffer();
    Vector<Integer> e = leaves();

    for (int k=0; k<e.size(); k++)
      {
	int i = e.elementAt(k).intValue();

	buff.append("leaf "+String.valueOf(i)+"\n");

	TreeSet deductions = this.branchProof(i);

	String opener="*{", closer="}*"; // simulate bold
	for (Iterator yi = deductions.iterator(); yi.hasNext(); )
	  {
	    Point ip = (Point)(yi.next());
	    buff.append("  rule "+rule[ip.x]+": ");
	    buff.append(((inference[ip.x]).antecedent).toString());
	    buff.append(" => ");
	    Disjunction ds = inference[ip.x].consequent;
            if (ds.size()==1)
              { buff.append(ds.toString());  }
            else
              {
                Iterator cj = ds.iterator();
                int n=1;
                // The disjunct that was used (1-based ip.y) is wrapped in *{ }*, while
                // single-disjunct consequents are printed unmarked.
                if (n==ip.y) 
                  {
                    buff.append(opener);
                    buff.append(cj.next().toString());
                    buff.append(closer);
                  }
                else
                  buff.append(cj.next().toString());
                ++n;
                while (cj.hasNext())
                  {
                    buff.append(" | ");
                    if (n==ip.y)
                      {
                        buff.append(opener);
                        buff.append(cj.next().toString());
                        buff.append(closer);
                      }
                    else
                      buff.append(cj.next().toString());
                    ++n;
                  }
              }
	    buff.append("\n");
	  }
      }
    return buff.toString();
  }
  /**
   * formatted just like proof, for the branch ending at the last fact
   */
  public String counterModel() 
  {

    StringBuffer buff = new StringBuffer();

    buff.append("Branch ending at "+String.valueOf(count)+"... \n");

    // Only the branch ending at the last fact is reported.
    TreeSet deductions = this.branchProof(count);

    String opener="*{", closer="}*"; // simulate bold
    for (Iterator yi = deductions.iterator(); yi.hasNext(); )
      {
        Point ip = (Point)(yi.next());
        buff.append("  rule "+rule[ip.x]+": ");
        buff.append(((inference[ip.x]).antecedent).toString());
        buff.append(" => ");
        Disjunction ds = inference[ip.x].consequent;
        if (ds.size()==1)
          { buff.append(ds.toString()); }
        else
          {
            Iterator cj = ds.iterator();
            int n=1;
            if (n==ip.y) {
              buff.append(opener);
              buff.append(cj.next().toString());
              buff.append(closer);
            }
            else
              buff.append(cj.next().toString());
            ++n;
            while (cj.hasNext())
              {
                buff.append(" | ");
                if (n==ip.y) {
                  buff.append(opener);
                  buff.append(cj.next().toString());
                  buff.append(closer);
                }
                else
                  buff.append(cj.next().toString());
                ++n;
              }
          }
        buff.append("\n");
      }
    return buff.toString();
  }

  public int getCapacity() { return capacity; }
  public int getCount() { return count; }
  public int getFocus() { return focus; }
  public Functor getFact(int i) { return fact[i]; }
  public Rule getInference(int i) { return inference[i]; }
  public int getParent(int i) { return parent[i]; }
  public int getRule(int i) { return rule[i]; }
}
