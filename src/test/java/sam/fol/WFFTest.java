package sam.fol;

import static org.junit.Assert.assertEquals;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.junit.Test;

import sam.fol.antlr.FolLexer;
import sam.fol.antlr.FolParser;
import sam.geolog.Theory;

public class WFFTest {

	static String rules( String records, String mode ) throws Exception {
		FolParser parser = new FolParser( new CommonTokenStream( new FolLexer( new ANTLRStringStream( records ) ) ) );
		parser.test();
		Theory theory = parser.fol.geolog( mode );
		theory.indexVariables();
		return theory.toString().replaceAll( "/\\*[0-9]+\\*/ ", "" );
	}

	@Test
	public void axiomsAndTheNegatedConjectureBecomeRules() throws Exception {
		assertEquals( "man(X) => mortal(X).\ntrue => man(socrates).\nmortal(socrates) => false.\n",
			rules( "axiom:fof:a1: ! [X] : ( man(X) => mortal(X) ).\naxiom:fof:a2: man(socrates).\n"
				+ "conjecture:fof:c: mortal(socrates).", "fof" ) );
	}

	@Test
	public void cnfClausesAreRulesAsTheyStand() throws Exception {
		// c4 holds true as a positive literal, so rule returns null for it. ~ q(a) has no positive
		// atom, so its rule ends in false.
		assertEquals( "p(X) => q(X) | r(X).\nq(a) => false.\ntrue => p(a).\n",
			rules( "axiom:cnf:c1: ( ~ p(X) | q(X) | r(X) ).\nnegated_conjecture:cnf:c2: ~ q(a).\n"
				+ "axiom:cnf:c3: p(a).\naxiom:cnf:c4: ( true | s(a) ).", "cnf" ) );
	}

	@Test
	public void negationNormalFormThroughIffAndNegatedQuantifiers() throws Exception {
		// The negated <=> becomes (p & ~q) | (~p & q). The product of its cases gives [p,~p],
		// [p,q], [~q,~p] and [~q,q], which are the four rules in that order.
		assertEquals( "p => q.\nq => p.\np => p.\ntrue => p | q.\nq, p => false.\nq => q.\np(sk1) => false.\n",
			rules( "axiom:fof:a: ( p <=> q ).\naxiom:fof:b: ~ ( p <=> q ).\naxiom:fof:c: ~ ! [X] : p(X).", "fof" ) );
	}

	@Test
	public void skolemFunctionsAndDomainRules() throws Exception {
		// Y becomes sk2(X) because sk1 is already a symbol. The constant sk1 gets true =>
		// dom(sk1), so no true => dom(X) is added.
		assertEquals( "dom(X) => r(X,sk2(X)).\n"
				+ "p(sk1) => false.\n"
				+ "dom(X1) => dom(sk2(X1)).\n"
				+ "true => dom(sk1).\n",
			rules( "axiom:fof:a: ! [X] : ? [Y] : r(X,Y).\naxiom:fof:b: ~ p(sk1).", "fof" ) );
		// With no constant among the terms, true => dom(X) is added so the domain is never empty.
		assertEquals( "dom(X) => p(f(X)).\ndom(X1) => dom(f(X1)).\ntrue => dom(X). /* Existential */\n",
			rules( "axiom:fof:a: ! [X] : p(f(X)).", "fof" ) );
	}

	@Test
	public void aVariableBoundTwiceIsRenamedApart() throws Exception {
		// The second X is renamed X1. Neither variable occurs in a negated atom, so each gets a
		// dom atom.
		assertEquals( "dom(X), dom(X1) => p(X) | q(X1).\ntrue => dom(X). /* Existential */\n",
			rules( "axiom:fof:a: ( ! [X] : p(X) | ! [X] : q(X) ).", "fof" ) );
	}
}
