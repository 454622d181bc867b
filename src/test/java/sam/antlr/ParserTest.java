/*
 * Tests the two parser front ends. Geolog rule text goes through GeologLexer and GeologParser into
 * a Theory that is printed and read back. FOL records go through FolLexer and FolParser into
 * Formulas. The token typing of both lexers is also checked directly. The geolog helper overrides
 * emitErrorMessage on its lexer and on its parser, so every syntax error lands in the shared
 * errors list rather than on standard error.
 */
package sam.antlr;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.Token;
import org.junit.Test;

import sam.fol.Fol;
import sam.fol.Formula;
import sam.fol.antlr.FolLexer;
import sam.fol.antlr.FolParser;
import sam.geolog.Theory;

public class ParserTest {
    /**
     * Rule 1 has two cases separated by ';', which print back as '|'. The % comment is typed
     * SL_COMMENT on the hidden channel, so the parser never sees it.
     */
    static final String RULES = "true => p(a) ; q(a), 0 < 1.   % two cases\n"
        + "p(X) => goal.\n"
        + "q(X), 0 < N => r(X,Y).\n"
        + "r(X,Y) => goal.\n";

    /**
     * JUnit makes a fresh test instance per method, so each test starts with an empty list.
     */
    List<String> errors = new ArrayList<String>();

    Theory geolog(String text) throws Exception {
        GeologParser parser = new GeologParser(new CommonTokenStream(new GeologLexer(new ANTLRStringStream(text)) {
            public void emitErrorMessage(String message) { errors.add(message); }
        })) {
            public void emitErrorMessage(String message) { errors.add(message); }
        };
        // Calling test() parses the whole text, after which geologTheory holds the rules read,
        // including those with errors.
        parser.test();
        return parser.geologTheory;
    }

    @Test
    public void geologRulesParseAndPrintBack() throws Exception {
        Theory theory = geolog(RULES);
        theory.indexVariables();
        // Rule 3 has Y only in its consequent and is printed with the Existential marker.
        String printed = "/*1*/ true => p(a) | q(a), 0<1.\n"
            + "/*2*/ p(X) => goal.\n"
            + "/*3*/ q(X), 0<N => r(X,Y). /* Existential */\n"
            + "/*4*/ r(X,Y) => goal.\n";
        assertEquals(printed, theory.toString());
        Theory again = geolog(printed);
        again.indexVariables();
        assertEquals(printed, again.toString());
        assertEquals(1, theory.getRule(3).existential);
        assertEquals(0, errors.size());
    }

    @Test
    public void folRecordsParseIntoFormulas() throws Exception {
        String records = "axiom:fof:a1:\n ! [X] : ( man(X) => mortal(X) ) .\n\n\n"
            + "negated_conjecture:cnf:c_1:\n ( ~ mortal(socrates) | X != 0 ) .\n";
        // FolLexer types tokens by FolParser.tokenNames.
        FolParser parser = new FolParser(new CommonTokenStream(new FolLexer(new ANTLRStringStream(records))));
        parser.test();
        Fol fol = parser.fol;
        assertEquals(2, fol.theory.size());
        Formula f = fol.theory.get(1);
        assertEquals("negated_conjecture cnf c_1", f.role + " " + f.mode + " " + f.annotation);
        // The disjunction prints in parentheses with ' | ' between operands, and the atom X != 0
        // prints without spaces.
        assertEquals("( ~ mortal(socrates) | X!=0 )", f.wff.toString());
        assertEquals("! [X] : ( man(X) => mortal(X) )", fol.theory.get(0).wff.toString());
    }

    @Test
    public void syntaxErrorsAreReportedAndTheRestRead() throws Exception {
        Theory theory = geolog("true => p(a) $.\np(X) => .\np(X) => goal.\n");
        assertEquals("[line 1:13 no viable alternative at character '$', "
                     + "line 2:8 no viable alternative at input '.']", errors.toString());
        assertEquals("/*1*/ true => p(a).\n/*2*/ p(X) => ???.\n/*3*/ p(X) => goal.\n", theory.to_String());
    }

    /**
     * Collects the names of default-channel tokens up to EOF, so WS and comments drop out. The
     * names array must be the one the lexer types by.
     */
    static String types(Lexer lexer, String[] names) {
        StringBuilder types = new StringBuilder();
        for (Token t = lexer.nextToken(); t.getType() != Token.EOF; t = lexer.nextToken())
            if (t.getChannel() == Token.DEFAULT_CHANNEL) types.append(names[t.getType()]).append(' ');
        return types.toString().trim();
    }

    @Test
    public void theLongestMatchWins() {
        String text = "=> = == <= >= < != -> - /* c */ / ! ? ` <=> 'q r' Ab1_";
        assertEquals("'=>' PRED PRED PRED PRED PRED PRED BOP UOP BOP UOP UOP UOP PRED PRED QUOTED UPPER LOWER NUMERIC '_'",
                     types(new GeologLexer(new ANTLRStringStream(text)), GeologParser.tokenNames));
        // FolParser has '!' and '?' as literals. Because the operator loop only replaces a
        // strictly longer match, the literal found first keeps them, and '<=>' is one literal.
        assertEquals("'=>' PRED PRED PRED PRED PRED PRED BOP UOP BOP '!' '?' UOP '<=>' UPPER LOWER NUMERIC '_'",
                     types(new FolLexer(new ANTLRStringStream(text.replace("'q r' ", ""))), FolParser.tokenNames));
    }
}
