package sam.antlr;

import java.util.Arrays;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;

/**
 * Geolog lexer.
 *
 * Makes the tokens of a parser, typed by the order of the parser's
 * tokenNames: its literals ('=>', '(' ...), the operators that
 * sam.geolog.Functor knows (PRED, BOP, UOP), runs of UPPER, LOWER and
 * NUMERIC characters, QUOTED names (where the parser has them), and
 * WS, SL_COMMENT and ML_COMMENT on the hidden channel.
 * The longest match wins; between equals a literal of the parser wins.
 */
public class GeologLexer extends Lexer {
    static final String[][] operators = {
        {"PRED", "=", "==", "!=", "<", ">", "<=", ">="},
        {"BOP", "->", "#", "^", "*", "+", "/"},
        {"UOP", "!", "@", "-", "?", "`"}
    };

    protected String[] tokenNames;

    public GeologLexer(CharStream input) {
        this(input, GeologParser.tokenNames);
    }

    protected GeologLexer(CharStream input, String[] tokenNames) {
        super(input);
        this.tokenNames = tokenNames;
    }

    // token type of a token name, -1 if the parser has no such token
    private int type(String name) {
        return Arrays.asList(tokenNames).indexOf(name);
    }

    public void mTokens() throws RecognitionException {
        int c = input.LA(1);
        if (next("/*")) {
            // ML_COMMENT : '/*' ( . )* '*/'
            match("/*");
            while (input.LA(1) != CharStream.EOF && !next("*/")) matchAny();
            match("*/");
            type = type("ML_COMMENT"); channel = HIDDEN;
        }
        else if (c == '%') {
            // SL_COMMENT : '%' ~'\n'*
            while (input.LA(1) != CharStream.EOF && input.LA(1) != '\n') matchAny();
            type = type("SL_COMMENT"); channel = HIDDEN;
        }
        else if (c == '\'' && type("QUOTED") > 0) {
            // QUOTED : '\'' ~'\''* '\''
            matchAny();
            while (input.LA(1) != CharStream.EOF && input.LA(1) != '\'') matchAny();
            match('\'');
            type = type("QUOTED");
        }
        else if (Character.isWhitespace(c)) {
            while (Character.isWhitespace(input.LA(1))) matchAny();
            type = type("WS"); channel = HIDDEN;
        }
        else if (run('A', 'Z')) type = type("UPPER");
        else if (run('a', 'z')) type = type("LOWER");
        else if (run('0', '9')) type = type("NUMERIC");
        else {
            String longest = "";
            for (int t = 0; t < tokenNames.length; t++) {
                String name = tokenNames[t];
                if (name.startsWith("'") && name.length() - 2 > longest.length()
                    && next(name.substring(1, name.length() - 1))) {
                    longest = name.substring(1, name.length() - 1);
                    type = t;
                }
            }
            for (String[] op : operators) {
                for (int i = 1; i < op.length; i++) {
                    if (op[i].length() > longest.length() && next(op[i])) {
                        longest = op[i];
                        type = type(op[0]);
                    }
                }
            }
            if (longest.length() == 0) throw new NoViableAltException("", 0, 0, input);
            match(longest);
        }
    }

    // ( from..to )+ : true if it matched at least one character
    private boolean run(int from, int to) {
        boolean matched = false;
        while (input.LA(1) >= from && input.LA(1) <= to) {
            matchAny();
            matched = true;
        }
        return matched;
    }

    // true if the input goes on with s
    private boolean next(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (input.LA(i + 1) != s.charAt(i)) return false;
        }
        return true;
    }
}
