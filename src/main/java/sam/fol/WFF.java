package sam.fol;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import sam.geolog.Conjunction;
import sam.geolog.Disjunction;
import sam.geolog.Functor;
import sam.geolog.Rule;
import sam.geolog.Term;
import sam.geolog.Theory;
import sam.geolog.Variable;

/**
 * A well-formed first-order formula, as FolParser reads it.
 *
 * FUNCTOR holds one atom (a Functor); NOT one WFF; ALL and EXISTS a Vector
 * of Variables then a WFF; AND and OR two or more WFFs; IF and IFF two WFFs.
 */
public class WFF {

	public static final int FUNCTOR = 0, NOT = 1, ALL = 2, EXISTS = 3, AND = 4, OR = 5, IF = 6, IFF = 7;

	private static final String[] connective = { "", "~ ", "! ", "? ", " & ", " | ", " => ", " <=> " };

	public int type;

	public Vector operands = new Vector();



	public WFF( int type ) {
		this.type = type;
	}



	private WFF( int type, Object a, Object b ) {
		this( type );
		operands.add( a );
		if (b != null) operands.add( b );
	}



	public String toString() {
		StringBuffer buff = new StringBuffer();
		switch (type) {
		case FUNCTOR:
			buff.append( operands.get( 0 ) );
			break;
		case NOT:
			buff.append( connective[ type ] );
			buff.append( operands.get( 0 ) );
			break;
		case ALL:
		case EXISTS:
			buff.append( connective[ type ] );
			buff.append( operands.get( 0 ).toString().replace( " ", "" ) );
			buff.append( " : " );
			buff.append( operands.get( 1 ) );
			break;
		default:
			buff.append( "( " );
			for (int i = 0; i < operands.size(); i++) {
				if (i > 0) buff.append( connective[ type ] );
				buff.append( operands.get( i ) );
			}
			buff.append( " )" );
		}
		return buff.toString();
	}



	/**
	 * All the formulas of fol as one geolog theory, refuted by the prover
	 * exactly when the axioms and the negated conjecture are inconsistent.
	 * A conjecture is taken negated. Each formula goes to negation normal form,
	 * is skolemized and becomes clauses; a cnf record (opt "cnf") is a clause
	 * already and passes through these steps unchanged. Each clause becomes a
	 * rule, its negated atoms the antecedent and its positive atoms the cases
	 * of the consequent.
	 */
	public static Theory geolog( Fol fol, String opt ) {
		Set<String> symbols = new HashSet<String>();
		for (Formula f : fol.theory)
			f.wff.symbols( symbols );

		Theory theory = new Theory();
		for (Formula f : fol.theory) {
			WFF w = f.role.equals( "conjecture" ) ? new WFF( NOT, f.wff, null ) : f.wff;
			w = w.nnf( true ).skolem( new Vector<Term>(), new HashMap<Term, Term>(), new HashSet<String>(), symbols );
			for (Vector<WFF> clause : w.clauses()) {
				Rule rule = rule( clause );
				if (rule != null) theory.add( rule );
			}
		}

		// dom holds for every term: each constant, and each function of terms
		boolean dom = false;
		Map<String, Functor> terms = new LinkedHashMap<String, Functor>();
		for (Rule r : theory) {
			Vector<Functor> atoms = new Vector<Functor>( r.antecedent );
			for (Conjunction c : r.consequent)
				atoms.addAll( c );
			for (Functor atom : atoms) {
				dom |= atom.name.equals( "dom" );
				for (Term t : atom.args)
					terms( t, terms );
			}
		}
		if (dom) {
			boolean constant = false;
			for (Functor f : terms.values()) {
				constant |= f.arity == 0;
				Conjunction antecedent = new Conjunction();
				Vector<Term> args = new Vector<Term>();
				for (int i = 1; i <= f.arity; i++) {
					args.add( new Variable( "X" + i ) );
					antecedent.add( atom( "dom", new Variable( "X" + i ) ) );
				}
				theory.add( rule( antecedent, atom( "dom", new Functor( f.name, args ) ) ) );
			}
			if (! constant) theory.add( rule( new Conjunction(), atom( "dom", new Variable( "X" ) ) ) );
		}
		return theory;
	}



	// Adds the names of all functors in this formula to the set.
	private void symbols( Set<String> symbols ) {
		if (type == FUNCTOR) {
			Map<String, Functor> terms = new HashMap<String, Functor>();
			terms( (Functor) operands.get( 0 ), terms );
			for (Functor f : terms.values())
				symbols.add( f.name );
		}
		else for (Object o : operands)
			if (o instanceof WFF) ( (WFF) o ).symbols( symbols );
	}



	// Adds the Functors of term t (name and arity) in order of appearance.
	private static void terms( Term t, Map<String, Functor> terms ) {
		if (t.isVariable()) return;
		Functor f = (Functor) t;
		if (! terms.containsKey( f.name + "/" + f.arity )) terms.put( f.name + "/" + f.arity, f );
		for (Term a : f.args)
			terms( a, terms );
	}



	// Negation normal form: => and <=> expanded, ~ pushed down to the atoms.
	private WFF nnf( boolean positive ) {
		WFF a = operands.get( 0 ) instanceof WFF ? (WFF) operands.get( 0 ) : null;
		WFF b = operands.size() > 1 ? (WFF) operands.get( 1 ) : null;
		switch (type) {
		case FUNCTOR:
			return positive ? this : new WFF( NOT, this, null );
		case NOT:
			return a.nnf( ! positive );
		case ALL:
		case EXISTS:
			return new WFF( positive == ( type == ALL ) ? ALL : EXISTS, operands.get( 0 ), b.nnf( positive ) );
		case IF:
			return new WFF( positive ? OR : AND, a.nnf( ! positive ), b.nnf( positive ) );
		case IFF:
			if (positive) return new WFF( AND, new WFF( OR, a.nnf( false ), b.nnf( true ) ), new WFF( OR, a.nnf( true ), b.nnf( false ) ) );
			return new WFF( OR, new WFF( AND, a.nnf( true ), b.nnf( false ) ), new WFF( AND, a.nnf( false ), b.nnf( true ) ) );
		default:
			WFF w = new WFF( positive == ( type == AND ) ? AND : OR );
			for (Object o : operands)
				w.operands.add( ( (WFF) o ).nnf( positive ) );
			return w;
		}
	}



	/**
	 * Drops the universal quantifiers of a formula in negation normal form
	 * and replaces each existential variable by a Skolem term over the
	 * universal variables around it. A variable bound a second time is
	 * renamed apart.
	 */
	private WFF skolem( Vector<Term> universal, Map<Term, Term> binding, Set<String> bound, Set<String> symbols ) {
		if (type == FUNCTOR) return new WFF( FUNCTOR, term( (Term) operands.get( 0 ), binding ), null );
		if (type == ALL || type == EXISTS) {
			universal = new Vector<Term>( universal );
			binding = new HashMap<Term, Term>( binding );
			for (Object o : (Vector) operands.get( 0 )) {
				Variable v = (Variable) o;
				Term value;
				if (type == EXISTS) {
					int n = 1;
					while (symbols.contains( "sk" + n ))
						n++;
					symbols.add( "sk" + n );
					value = new Functor( "sk" + n, universal );
				}
				else {
					String name = v.name;
					for (int n = 1; bound.contains( name ); n++)
						name = v.name + n;
					bound.add( name );
					value = new Variable( name );
					universal.add( value );
				}
				binding.put( v, value );
			}
			return ( (WFF) operands.get( 1 ) ).skolem( universal, binding, bound, symbols );
		}
		WFF w = new WFF( type );
		for (Object o : operands)
			w.operands.add( ( (WFF) o ).skolem( universal, binding, bound, symbols ) );
		return w;
	}



	// A copy of term t with its variables bound; an unbound variable is bound to a new one of its name.
	private static Term term( Term t, Map<Term, Term> binding ) {
		if (t.isVariable()) {
			if (! binding.containsKey( t )) binding.put( t, new Variable( ( (Variable) t ).name ) );
			return binding.get( t );
		}
		Vector<Term> args = new Vector<Term>();
		for (Term a : ( (Functor) t ).args)
			args.add( term( a, binding ) );
		return new Functor( ( (Functor) t ).name, args );
	}



	// The clauses (vectors of literals) of a skolemized formula in negation normal form.
	private Vector<Vector<WFF>> clauses() {
		Vector<Vector<WFF>> clauses = new Vector<Vector<WFF>>();
		if (type == AND) {
			for (Object o : operands)
				clauses.addAll( ( (WFF) o ).clauses() );
		}
		else if (type == OR) {
			clauses.add( new Vector<WFF>() );
			for (Object o : operands) {
				Vector<Vector<WFF>> product = new Vector<Vector<WFF>>();
				for (Vector<WFF> c1 : clauses) {
					for (Vector<WFF> c2 : ( (WFF) o ).clauses()) {
						Vector<WFF> c = new Vector<WFF>( c1 );
						c.addAll( c2 );
						product.add( c );
					}
				}
				clauses = product;
			}
		}
		else {
			Vector<WFF> literal = new Vector<WFF>();
			literal.add( this );
			clauses.add( literal );
		}
		return clauses;
	}



	/**
	 * The rule of a clause, with Variables of its own: the negated atoms
	 * and dom(X) for each variable X that occurs in no negated atom => the
	 * positive atoms, each a case. null if the clause holds (a positive true).
	 */
	private static Rule rule( Vector<WFF> clause ) {
		Map<Term, Term> binding = new HashMap<Term, Term>();
		Conjunction antecedent = new Conjunction();
		Conjunction positive = new Conjunction();
		for (WFF literal : clause) {
			boolean negated = literal.type == NOT;
			Functor atom = (Functor) term( (Term) ( negated ? (WFF) literal.operands.get( 0 ) : literal ).operands.get( 0 ), binding );
			if (! negated && atom.name.equals( "true" ) && atom.arity == 0) return null;
			( negated ? antecedent : positive ).add( atom );
		}
		HashMap<Term, Integer> inAntecedent = new HashMap<Term, Integer>();
		HashMap<Term, Integer> inConsequent = new LinkedHashMap<Term, Integer>();
		for (Functor atom : antecedent)
			atom.findVariables( inAntecedent );
		for (Functor atom : positive)
			atom.findVariables( inConsequent );
		for (Term v : inConsequent.keySet())
			if (! inAntecedent.containsKey( v )) antecedent.add( atom( "dom", v ) );
		return rule( antecedent, positive.toArray( new Functor[ 0 ] ) );
	}



	// antecedent => the atoms, each a case: true for an empty antecedent, false for no case.
	private static Rule rule( Conjunction antecedent, Functor... atoms ) {
		if (antecedent.isEmpty()) antecedent.add( new Functor( "true", 0 ) );
		Disjunction consequent = new Disjunction();
		for (Functor atom : atoms) {
			Conjunction c = new Conjunction();
			c.add( atom );
			consequent.add( c );
		}
		if (atoms.length == 0) {
			consequent.add( new Conjunction() );
			consequent.get( 0 ).add( new Functor( "false", 0 ) );
		}
		return new Rule( antecedent, consequent );
	}



	private static Functor atom( String name, Term arg ) {
		Vector<Term> args = new Vector<Term>();
		args.add( arg );
		return new Functor( name, args );
	}
}
