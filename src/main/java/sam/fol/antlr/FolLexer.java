package sam.fol.antlr;

import org.antlr.runtime.CharStream;

import sam.antlr.GeologLexer;

/**
 * Fol lexer: the Geolog lexer, typed by FolParser's tokens
 * ('!' and '?' are its quantifiers, so there they are not UOP).
 */
public class FolLexer extends GeologLexer {
    public FolLexer(CharStream input) {
        super(input, FolParser.tokenNames);
    }
}
