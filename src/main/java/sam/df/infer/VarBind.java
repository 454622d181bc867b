/*
 * Records variable bindings for one rule in a table indexed by variable and level, and uses it
 * both to match rule terms against functors and to instantiate the rule. setRule must come first.
 * The match methods read levels 0..D and bind at level D. substitute and value read levels 0..A
 * and bind any unbound variable to a fresh "sk_" constant at level A.
 */
package sam.df.infer;

import sam.geolog.Conjunction;
import sam.geolog.Disjunction;
import sam.geolog.Functor;
import sam.geolog.Rule;
import sam.geolog.Term;
import sam.geolog.Variable;

 
public class VarBind {

	/**
	 * Static, so every instance shares the array created by the most recent constructor; the first
	 * non-null cell of row v, from column 0 upward, is variable v's binding.
	 */
	protected static Functor[][] table;

	protected Rule activeRule;

	/**
	 * Copied from the active rule: V bounds the rows scanned, C the columns, A is the last level
	 * substitution reads and the level it writes to, and U is the first row cleared per
	 * conjunction.
	 */
	protected int A, C, U, V;

	public static int SkolemNumber = 0;

	

	public VarBind( int V, int C ) {
		table = new Functor[ V ][ C ];
	}



	/**
	 * Must precede matching, substituting or printing, which all read activeRule and the limits
	 * copied here.
	 */
	public void setRule( Rule rule ) {
		activeRule = rule;
		A = rule.A;
		C = rule.C;
		V = rule.V;
		U = rule.U;
	}



	public String toString() {
		StringBuffer rep = new StringBuffer();
		int shown = 0;
		rep.append( "{" );

		for (int i = 0; i < V; i++) {
			Functor val = null;
			for (int ap = 0; ap < C; ap++) {
				if (table[ i ][ ap ] != null) {
					val = table[ i ][ ap ];
					break;
				}
			}
			
			if (val != null) {
				if (shown != 0) rep.append( "," );
				rep.append( activeRule.varNames[ i ] );
				rep.append( "=" );
				rep.append( val.toString() );
				rep.append( " " );
				shown++;
			}
		}

		rep.append( "}" );
		return rep.toString();
	}

	/**
	 * Succeeds when the name hashes agree and each argument matches, binding variables at level D;
	 * ac needs at least term.arity arguments, all Functors, and bindings written before a failing
	 * argument stay in the table.
	 */
	public boolean match( int D, Functor term, Functor ac ) {
		if (term.hashname == ac.hashname) {
			if (term.arity == 0) return true;
			for (int i = 0; i < term.arity; i++) {
				if (! matchTerm( D, term.args[ i ], (Functor) ac.args[ i ] )) return false;
			}
			return true;
		}
		else {
			return false;
		}
	}



	public boolean match_args( int D, Functor term, Functor ac ) {
		for (int i = 0; i < term.arity; i++) {
			if (! matchTerm( D, term.args[ i ], (Functor) ac.args[ i ] )) return false;
		}
		return true;
	}



	public boolean matchTerm( int D, Term term, Functor ac ) {
		if (term.isVariable()) {
			int v = ( (Variable) term ).index;
			
			Functor cv = null;
			// The lowest bound level wins, so a binding from an earlier level overrides any at D.
			for (int p = 0; p <= D; p++) {
				if (table[ v ][ p ] != null) {
					cv = table[ v ][ p ];
					break;
				}
			}
			
			// A bound variable matches only a functor equal to its binding: with x bound to a,
			// matching x against a succeeds and against b fails.
			if (cv != null) {
				if (cv.hashname == ac.hashname) {
					if (cv.arity == 0) return true;
					for (int i = 0; i < cv.arity; i++) {
						if (! matchTerm( D, cv.args[ i ], (Functor) ac.args[ i ] )) return false;
					}
					return true;
				}
				else return false;

			}
			else {
				table[ v ][ D ] = ac;
				return true;
			}
		}
		else {
			if ( ((Functor) term).hashname == ac.hashname) {
				if (ac.arity == 0) return true;
				for (int i = 0; i < ac.arity; i++) {
					if (! matchTerm( D,  ((Functor) term).args[ i ], (Functor)ac.args[ i ] )) return false;
				}
				return true;					
			}
			else return false;
		}
	}



	public Rule substitute() {
		return new Rule( substitute( activeRule.antecedent ), substitute( activeRule.consequent ) );
	}



	public Disjunction substitute( Disjunction clause ) {
		Disjunction substitution = new Disjunction( clause.size() );
		for (int i = 0; i < clause.size(); i++) {
			substitution.add( substitute( clause.elementAt( i ) ) );
		}

		return substitution;
	}



	public Conjunction substitute( Conjunction conjunction ) {
		Conjunction substitution = new Conjunction( conjunction.size() );

		// Clearing rows U..V-1 at levels A..C-1 gives each conjunction its own Skolem constants
		// for those variables; bindings at lower levels survive.
		for (int v = U; v < V; v++) {
			for (int i = A; i < C; i++) {
				table[ v ][ i ] = null;
			}
		}

		for (int i = 0; i < conjunction.size(); i++) {
			substitution.add( substitute( conjunction.elementAt( i ) ) );
		}

		return substitution;
	}



	public Functor substitute( Term term ) {
		if (term.isVariable()) {
			int v = ( (Variable) term ).index;
			Functor cv = null;
			for (int ap = 0; ap <= A; ap++) {
				if (table[ v ][ ap ] != null) {
					cv = table[ v ][ ap ];
					break;
				}
			}
			if (cv == null) {
				// unbound variable: introduce a fresh Skolem constant
				cv = new Functor( "sk_" + SkolemNumber, 0 );
				// Stored at level A, so later occurrences of the variable in the same conjunction
				// reuse this constant.
				table[ v ][ A ] = cv;
				SkolemNumber++;
				return cv;
			}
			else return cv;
		}
		else {
			Functor result = new Functor( ((Functor)term).name, ((Functor)term).arity );
			for (int i = 0; i < ((Functor)term).arity; i++) {
				result.args[ i ] = substitute( ((Functor)term).args[ i ] );
			}
			return result;
		}
	}



	public Functor value( int v ) {
		Functor cv = null;
		for (int ap = 0; ap <= A; ap++) {
			if (table[ v ][ ap ] != null) {
				cv = table[ v ][ ap ];
				break;
			}
		}
		return cv;
	}
}
