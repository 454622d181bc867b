/*
 * Parses a stream of first-order formula tokens into a Fol object whose theory list holds one
 * Formula per statement ending in '.'. The entry point is test(), which creates fol and then calls
 * theory(). theory calls formula once per statement; formula reads the colon-separated role, mode
 * and annotation sections and then a wff. wff recurses into itself for negation, quantifiers and
 * parenthesised connectives, and bottoms out in predicate, functor, term, variable and number,
 * which build Functor, Term and Variable objects from token text. Every subrule call is bracketed
 * by pushFollow and _fsp--, and each rule reports and recovers from its own recognition errors.
 */
package sam.fol.antlr;

import java.util.Vector;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.BitSet;
import org.antlr.runtime.DFA;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

import sam.fol.Fol;
import sam.fol.Formula;
import sam.fol.WFF;
import sam.geolog.Functor;
import sam.geolog.Term;
import sam.geolog.Variable;

/**
 * Extends the runtime Parser, which supplies input, match, recover, reportError and the follow-set
 * stack that each pushFollow call and _fsp-- decrement maintain.
 */
@SuppressWarnings("all")
public class FolParser extends Parser {
	/**
	 * Display names indexed by token type, returned by getTokenNames so that error messages can
	 * print tokens. Literal tokens have no named constants and appear as raw numbers in the rules:
	 * 13 is '.', 14 is ':', 15 is '~', 16 is '!', 19 is '?', 20 is '(', 25 is ')', 26 is ',' and
	 * 27 is '_'.
	 */
	public static final String[] tokenNames = new String[] { "<invalid>", "<EOR>", "<DOWN>", "<UP>", "PRED", "UOP",
			"BOP", "NUMERIC", "UPPER", "LOWER", "WS", "SL_COMMENT", "ML_COMMENT", "'.'", "':'", "'~'", "'!'", "'['",
			"']'", "'?'", "'('", "'&'", "'|'", "'=>'", "'<=>'", "')'", "','", "'_'" };

	/**
	 * Each token type constant equals the index of the same name in tokenNames. variable, name and
	 * annotation test the ranges NUMERIC..LOWER (7 to 9) and UOP..LOWER (5 to 9) directly, so
	 * renumbering these constants would change which tokens those rules accept.
	 */
	public static final int UPPER = 8;
	public static final int WS = 10;
	/**
	 * Matches the runtime's end-of-input type; no loop condition accepts it, so every repetition
	 * stops at end of input.
	 */
	public static final int EOF = -1;
	public static final int BOP = 6;
	public static final int LOWER = 9;
	public static final int ML_COMMENT = 12;
	public static final int PRED = 4;
	public static final int UOP = 5;
	public static final int SL_COMMENT = 11;
	public static final int NUMERIC = 7;

	public FolParser(TokenStream input) {
		super(input);
	}

	public String[] getTokenNames() {
		return FolParser.tokenNames;
	}

	public String getGrammarFileName() {
		return "/geolog/SAM_5/sam/fol/antlr/Fol.g";
	}

	/**
	 * Result of a parse. test replaces it with a new Fol on each call, and theory appends to its
	 * theory list, so theory depends on test having set it first.
	 */
	public Fol fol;

	// $ANTLR start "test"
	// test : theory ;
	public final void test() throws RecognitionException {
		try {

			{
				// A fresh Fol is created before parsing, so calling test again discards earlier
				// results instead of appending to them.
				fol = new Fol();
				// pushFollow records which tokens may follow this subrule for use in error
				// recovery, and the _fsp-- after the call pops that entry again; every subrule
				// call in this class keeps this pairing.
				pushFollow(FOLLOW_theory_in_test37);
				theory();

				_fsp--;

			}
		} catch (RecognitionException re) {
			// Errors that escape theory are reported and the stream is resynchronised rather than
			// rethrown, so formulas already added to fol.theory remain there.
			reportError(re);
			recover(input, re);
		} finally {
		}
		return;
	}

	// $ANTLR end "test"

	// $ANTLR start "theory"
	// theory : ( formula '.' )* ;
	public final void theory() throws RecognitionException {
		Formula formula1 = null;

		try {

			loop2: while (true) {
				int alt2 = 2;
				// The loop continues while the next token can start a formula. LOWER or '_' can
				// open a role, and ':' (14) is accepted because role may be empty, which lets a
				// statement begin directly with its first colon. Any other token, including end of
				// input, ends the theory without an error.
				int LA2_0 = input.LA(1);
				if (LA2_0 == LOWER || LA2_0 == 14 || LA2_0 == 27) {
					alt2 = 1;
				}

				switch (alt2) {
				case 1:

				{

					pushFollow(FOLLOW_formula_in_theory51);
					formula1 = formula();

					_fsp--;

					// Formulas are appended in the order they appear in the input.
					fol.theory.add(formula1);

					// The terminating '.' (13) is required after every formula. If it is missing,
					// a RecognitionException leaves the loop and is handled by the catch below,
					// which ends the theory.
					match(input, 13, FOLLOW_13_in_theory57);

				}
					break;

				default:
					break loop2;

				}
			}
		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		} finally {
		}
		return;
	}

	// $ANTLR end "theory"

	// $ANTLR start "formula"
	// formula returns [Formula value] : role ':' mode ':' annotation ':' w= wff
	// ;
	public final Formula formula() throws RecognitionException {
		// Stays null unless the whole statement parses, because the Formula is built only after
		// the wff has been read.
		Formula value = null;

		FolParser.role_return role2 = null;

		FolParser.mode_return mode3 = null;

		FolParser.annotation_return annotation4 = null;

		WFF w = null;

		try {

			{

				// role, mode and annotation return only their start and stop tokens, not values.
				// Each is followed by a mandatory ':' (14), so every statement has the shape
				// role:mode:annotation:wff even when the first three sections are empty.
				pushFollow(FOLLOW_role_in_formula83);
				role2 = role();

				_fsp--;

				match(input, 14, FOLLOW_14_in_formula85);

				pushFollow(FOLLOW_mode_in_formula89);
				mode3 = mode();

				_fsp--;

				match(input, 14, FOLLOW_14_in_formula91);

				pushFollow(FOLLOW_annotation_in_formula95);
				annotation4 = annotation();

				_fsp--;

				match(input, 14, FOLLOW_14_in_formula97);

				pushFollow(FOLLOW_wff_in_formula104);
				w = wff();

				_fsp--;

				// The three header sections are kept as raw text cut from the stream between each
				// section's start and stop tokens, while the wff is kept as a parsed tree.
				value = new Formula(input.toString(role2.start, role2.stop), input.toString(mode3.start, mode3.stop),
						input.toString(annotation4.start, annotation4.stop), w);

			}
		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		} finally {
		}
		return value;
	}

	// $ANTLR end "formula"

	// $ANTLR start "wff"
	// wff returns [WFF value] : (p= predicate | '~' w= wff | '!' '[' v=
	// varlist ']' ':' w= wff | '?' '[' v= varlist ']' ':' w= wff | '(' w1= wff (
	// '&' w2= wff ( '&' w2= wff )* | '|' w2= wff ( '|' w2= wff )* | '=>' w2= wff
	// | '<=>' w2= wff ) ')' );
	public final WFF wff() throws RecognitionException {
		WFF value = null;

		Functor p = null;

		WFF w = null;

		Vector v = null;

		WFF w1 = null;

		WFF w2 = null;

		try {

			{

				// One token of lookahead picks the alternative. A token that can start a predicate
				// (UOP, BOP, NUMERIC, UPPER, LOWER or '_') gives 1, '~' (15) gives 2, '!' (16)
				// gives 3, '?' (19) gives 4 and '(' (20) gives 5. Any other token throws
				// NoViableAltException, which the catch below reports, leaving the result null.
				int alt5 = 5;
				switch (input.LA(1)) {
				case UOP:
				case BOP:
				case NUMERIC:
				case UPPER:
				case LOWER:
				case 27: {
					alt5 = 1;
				}
					break;
				case 15: {
					alt5 = 2;
				}
					break;
				case 16: {
					alt5 = 3;
				}
					break;
				case 19: {
					alt5 = 4;
				}
					break;
				case 20: {
					alt5 = 5;
				}
					break;
				default:
					NoViableAltException nvae = new NoViableAltException("29:1: wff returns [WFF value] : (p= predicate | "
							+ "'~' w= wff | '!' '[' v= varlist ']' ':' w= wff | '?' '[' v= varlist ']' ':' w= wff |"
							+ " '(' w1= wff ( '&' w2= wff ( '&' w2= wff )* | '|' w2= wff ( '|' w2= wff )* | '=>' w2= wff |"
							+ " '<=>' w2= wff ) ')' );", 5, 0, input);

					throw nvae;
				}

				switch (alt5) {
				case 1: {

					pushFollow(FOLLOW_predicate_in_wff147);
					p = predicate();

					_fsp--;

					// An atomic formula wraps the Functor from predicate as the single operand of
					// a FUNCTOR node.
					value = new WFF(WFF.FUNCTOR);
					value.operands.add(p);

				}
					break;
				case 2: {

					match(input, 15, FOLLOW_15_in_wff157);

					pushFollow(FOLLOW_wff_in_wff161);
					w = wff();

					_fsp--;

					// Negation applies to the whole following wff, so ~ ~ p nests two NOT nodes,
					// each with one operand.
					value = new WFF(WFF.NOT);
					value.operands.add(w);

				}
					break;
				case 3: {

					// The universal form is '!' '[' varlist ']' ':' wff, and each of these pieces
					// is required in this order.
					match(input, 16, FOLLOW_16_in_wff171);

					match(input, 17, FOLLOW_17_in_wff173);

					pushFollow(FOLLOW_varlist_in_wff177);
					v = varlist();

					_fsp--;

					match(input, 18, FOLLOW_18_in_wff179);

					match(input, 14, FOLLOW_14_in_wff181);

					pushFollow(FOLLOW_wff_in_wff185);
					w = wff();

					_fsp--;

					// Operands are stored as [Vector of Variable, body WFF], so index 0 holds the
					// bound variables and index 1 holds the scope.
					value = new WFF(WFF.ALL);
					value.operands.add(v);
					value.operands.add(w);

				}
					break;
				case 4: {

					// The existential form mirrors the universal one, with '?' (19) in place of
					// '!', and builds an EXISTS node with the same two-operand layout.
					match(input, 19, FOLLOW_19_in_wff204);

					match(input, 17, FOLLOW_17_in_wff206);

					pushFollow(FOLLOW_varlist_in_wff210);
					v = varlist();

					_fsp--;

					match(input, 18, FOLLOW_18_in_wff212);

					match(input, 14, FOLLOW_14_in_wff214);

					pushFollow(FOLLOW_wff_in_wff218);
					w = wff();

					_fsp--;

					value = new WFF(WFF.EXISTS);
					value.operands.add(v);
					value.operands.add(w);

				}
					break;
				case 5: {

					// Every binary connective must be written inside parentheses, and the first
					// operand is parsed before the connective is known.
					match(input, 20, FOLLOW_20_in_wff237);

					pushFollow(FOLLOW_wff_in_wff241);
					w1 = wff();

					_fsp--;

					// The token after the first operand selects the connective: '&' (21), '|'
					// (22), '=>' (23) or '<=>' (24). A ')' or any other token here throws, so a
					// parenthesised wff with no connective, such as ( p ), is rejected.
					int alt3 = 4;
					switch (input.LA(1)) {
					case 21: {
						alt3 = 1;
					}
						break;
					case 22: {
						alt3 = 2;
					}
						break;
					case 23: {
						alt3 = 3;
					}
						break;
					case 24: {
						alt3 = 4;
					}
						break;
					default:
						NoViableAltException nvae = new NoViableAltException(
								"37:8: ( '&' w2= wff ( '&' w2= wff )* | '|' w2= wff ( '|' w2= wff )* | '=>' w2= wff |"
										+ " '<=>' w2= wff )", 4, 0, input);

						throw nvae;
					}
					switch (alt3) {
					case 1: {

						match(input, 21, FOLLOW_21_in_wff254);

						// The AND node is created before the second operand is parsed so that the
						// loop below can keep appending to it. ( a & b & c ) therefore yields one
						// AND node with three operands in source order, not nested pairs.
						value = new WFF(WFF.AND);
						value.operands.add(w1);
						pushFollow(FOLLOW_wff_in_wff275);
						w2 = wff();

						_fsp--;

						value.operands.add(w2);

						// Only further '&' tokens extend this list. A different connective such as
						// '|' ends the loop and then fails at the closing ')' match, so mixing
						// connectives requires inner parentheses.
						loop4: while (true) {
							int alt4 = 2;
							int LA4_0 = input.LA(1);
							if ((LA4_0 == 21)) {
								alt4 = 1;
							}

							switch (alt4) {
							case 1:

							{

								match(input, 21, FOLLOW_21_in_wff297);

								pushFollow(FOLLOW_wff_in_wff301);
								w2 = wff();

								_fsp--;

								value.operands.add(w2);

							}
								break;

							default:
								break loop4;

							}
						}

					}
						break;
					case 2: {

						match(input, 22, FOLLOW_22_in_wff319);

						// Disjunction is flattened the same way as conjunction: ( a | b | c )
						// gives one OR node with three operands.
						value = new WFF(WFF.OR);
						value.operands.add(w1);
						pushFollow(FOLLOW_wff_in_wff340);
						w2 = wff();

						_fsp--;

						value.operands.add(w2);

						loop6: while (true) {
							int alt6 = 2;
							int LA6_0 = input.LA(1);
							if ((LA6_0 == 22)) {
								alt6 = 1;
							}

							switch (alt6) {
							case 1:

							{

								match(input, 22, FOLLOW_22_in_wff360);

								pushFollow(FOLLOW_wff_in_wff364);
								w2 = wff();

								_fsp--;

								value.operands.add(w2);

							}
								break;

							default:
								break loop6;

							}
						}

					}
						break;
					case 3: {

						match(input, 23, FOLLOW_23_in_wff381);

						// Implication has exactly two operands, the antecedent w1 and then the
						// consequent w2. There is no loop for a second '=>', so ( a => b => c )
						// fails at the ')' match.
						value = new WFF(WFF.IF);
						value.operands.add(w1);
						pushFollow(FOLLOW_wff_in_wff402);
						w2 = wff();

						_fsp--;

						value.operands.add(w2);

					}
						break;
					case 4: {

						match(input, 24, FOLLOW_24_in_wff418);

						// Equivalence also has exactly two operands, kept in source order.
						value = new WFF(WFF.IFF);
						value.operands.add(w1);
						pushFollow(FOLLOW_wff_in_wff438);
						w2 = wff();

						_fsp--;

						value.operands.add(w2);

					}
						break;

					}

					// The closing ')' (25) is matched after whichever connective branch ran, for
					// all four connectives.
					match(input, 25, FOLLOW_25_in_wff466);

				}
					break;

				}

			}
		} catch (RecognitionException re) {
			// A failure inside a nested wff is handled by the innermost wff call, which returns
			// null or a partly filled node to its parent; parsing then continues from the
			// resynchronised position.
			reportError(re);
			recover(input, re);
		} finally {
		}
		return value;
	}

	// $ANTLR end "wff"

	// $ANTLR start "predicate"
	// predicate returns [Functor value] : (f= functor ( PRED t= term )* | v=
	// variable PRED t= term | n= number PRED t= term );
	public final Functor predicate() throws RecognitionException {
		Functor value = null;

		Token PRED5 = null;
		Token PRED6 = null;
		Token PRED7 = null;
		Functor f = null;

		Term t = null;

		FolParser.variable_return v = null;

		FolParser.number_return n = null;

		try {

			{

				// Lookahead on the first token splits the alternatives: UOP, BOP or LOWER start a
				// functor, UPPER or '_' start a variable, and NUMERIC starts a number. Unlike the
				// functor branch, the variable and number branches require exactly one PRED token
				// after them.
				int alt8 = 3;
				switch (input.LA(1)) {
				case UOP:
				case BOP:
				case LOWER: {
					alt8 = 1;
				}
					break;
				case UPPER:
				case 27: {
					alt8 = 2;
				}
					break;
				case NUMERIC: {
					alt8 = 3;
				}
					break;
				default:
					NoViableAltException nvae = new NoViableAltException("51:1: predicate returns [Functor value] : ("
							+ "f= functor ( PRED t= term )* | v= variable PRED t= term | n= number PRED t= term );", 7, 0,
							input);

					throw nvae;
				}

				switch (alt8) {
				case 1: {

					pushFollow(FOLLOW_functor_in_predicate493);
					f = functor();

					_fsp--;

					// A functor alone is already a complete predicate and is returned unchanged
					// when no PRED token follows.
					value = f;
					loop7: while (true) {
						int alt7 = 2;
						int LA7_0 = input.LA(1);
						if ((LA7_0 == PRED)) {
							alt7 = 1;
						}

						switch (alt7) {
						case 1:

						{

							// The PRED token is captured before match consumes it, so that its
							// text can name the new Functor.
							PRED5 = (Token) input.LT(1);
							match(input, PRED, FOLLOW_PRED_in_predicate500);

							pushFollow(FOLLOW_term_in_predicate504);
							t = term();

							_fsp--;

							// chained predicates nest the result built so far
							Vector args = new Vector();
							args.add(value);
							args.add(t);
							// The PRED text becomes the functor name, with arguments [left,
							// right]. For example, f P1 t1 P2 t2 first yields P1(f, t1) and then
							// P2(P1(f, t1), t2), so a chain associates to the left.
							value = new Functor(PRED5.getText(), args);

						}
							break;

						default:
							break loop7;

						}
					}

				}
					break;
				case 2: {

					pushFollow(FOLLOW_variable_in_predicate522);
					v = variable();

					_fsp--;

					PRED6 = (Token) input.LT(1);
					match(input, PRED, FOLLOW_PRED_in_predicate524);

					pushFollow(FOLLOW_term_in_predicate528);
					t = term();

					_fsp--;

					Vector args = new Vector();
					// The Variable itself becomes the left argument, because it is already a Term.
					args.add(v.value);
					args.add(t);
					value = new Functor(PRED6.getText(), args);

				}
					break;
				case 3: {

					pushFollow(FOLLOW_number_in_predicate539);
					n = number();

					_fsp--;

					PRED7 = (Token) input.LT(1);
					match(input, PRED, FOLLOW_PRED_in_predicate541);

					pushFollow(FOLLOW_term_in_predicate545);
					t = term();

					_fsp--;

					Vector args = new Vector();
					// A leading number is wrapped as a Functor built from its text and 0, the same
					// form functor uses for a bare name, so that both arguments are Terms.
					args.add(new Functor(n.value, 0));
					args.add(t);
					value = new Functor(PRED7.getText(), args);

				}
					break;

				}

			}
		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		} finally {
		}
		return value;
	}

	// $ANTLR end "predicate"

	// $ANTLR start "functor"
	// functor returns [Functor value] : ( name | name '(' terms ')' | UOP t=
	// term | BOP '(' t1= term ',' t2= term ')' );
	public final Functor functor() throws RecognitionException {
		Functor value = null;

		Token UOP10 = null;
		Token BOP11 = null;
		FolParser.name_return name8 = null;

		FolParser.name_return name9 = null;

		Term t = null;

		Term t1 = null;

		Term t2 = null;

		Vector terms12 = null;

		try {
			int alt9 = 4;
			// dfa8 predicts which of the four alternatives applies. A single token cannot decide
			// this here, because alternatives 1 and 2 both begin with a name. If no alternative
			// fits, dfa8 throws NoViableAltException.
			alt9 = dfa8.predict(input);
			switch (alt9) {
			case 1: {

				pushFollow(FOLLOW_name_in_functor569);
				name8 = name();

				_fsp--;

				// A bare name becomes a Functor built from the name text and 0 instead of an
				// argument list.
				value = new Functor(name8.value, 0);

			}
				break;
			case 2: {

				pushFollow(FOLLOW_name_in_functor580);
				name9 = name();

				_fsp--;

				match(input, 20, FOLLOW_20_in_functor582);

				pushFollow(FOLLOW_terms_in_functor584);
				terms12 = terms();

				_fsp--;

				match(input, 25, FOLLOW_25_in_functor586);

				// With parentheses, the name is paired with the Vector from terms, which requires
				// at least one term, so empty parentheses after a name are not accepted.
				value = new Functor(name9.value, terms12);

			}
				break;
			case 3: {

				// A UOP token is a prefix operator applied to one term without parentheses; its
				// own text names the Functor.
				UOP10 = (Token) input.LT(1);
				match(input, UOP, FOLLOW_UOP_in_functor606);

				pushFollow(FOLLOW_term_in_functor610);
				t = term();

				_fsp--;

				Vector terms = new Vector();
				terms.add(t);
				value = new Functor(UOP10.getText(), terms);

			}
				break;
			case 4: {

				// A BOP token is written as op(t1, t2), with two comma-separated terms in
				// parentheses, and gives a Functor named by the BOP text with arguments [t1, t2].
				BOP11 = (Token) input.LT(1);
				match(input, BOP, FOLLOW_BOP_in_functor620);

				match(input, 20, FOLLOW_20_in_functor622);

				pushFollow(FOLLOW_term_in_functor626);
				t1 = term();

				_fsp--;

				match(input, 26, FOLLOW_26_in_functor628);

				pushFollow(FOLLOW_term_in_functor632);
				t2 = term();

				_fsp--;

				match(input, 25, FOLLOW_25_in_functor634);

				Vector terms1 = new Vector();
				terms1.add(t1);
				terms1.add(t2);
				value = new Functor(BOP11.getText(), terms1);

			}
				break;

			}
		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		} finally {
		}
		return value;
	}

	// $ANTLR end "functor"

	// $ANTLR start "terms"
	// terms returns [Vector value] : t1= term ( ',' t= term )* ;
	public final Vector terms() throws RecognitionException {
		Vector value = null;

		Term t1 = null;

		Term t = null;

		try {

			{

				// The list is created before the first term is parsed, so it is non-null even when
				// term fails and recovers. One entry is appended per comma-separated item, in
				// source order.
				value = new Vector();
				pushFollow(FOLLOW_term_in_terms665);
				t1 = term();

				_fsp--;

				value.add(t1);
				loop10: while (true) {
					int alt10 = 2;
					int LA10_0 = input.LA(1);
					// Only ',' (26) continues the list. Any other token ends it and is left for
					// the caller, which in functor expects ')'.
					if ((LA10_0 == 26)) {
						alt10 = 1;
					}

					switch (alt10) {
					case 1:

					{

						match(input, 26, FOLLOW_26_in_terms671);

						pushFollow(FOLLOW_term_in_terms675);
						t = term();

						_fsp--;

						value.add(t);

					}
						break;

					default:
						break loop10;

					}
				}

			}
		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		} finally {
		}
		return value;
	}

	// $ANTLR end "terms"

	// $ANTLR start "term"
	// term returns [Term value] : ( variable | number | functor );
	public final Term term() throws RecognitionException {
		Term value = null;

		FolParser.variable_return variable13 = null;

		FolParser.number_return number14 = null;

		Functor functor15 = null;

		try {
			// Lookahead only: UOP, BOP or LOWER select functor (3), NUMERIC selects number (2),
			// and UPPER or '_' select variable (1). predicate splits on the same first-token
			// groups.
			int alt11 = 3;
			switch (input.LA(1)) {
			case UOP:
			case BOP:
			case LOWER: {
				alt11 = 3;
			}
				break;
			case NUMERIC: {
				alt11 = 2;
			}
				break;
			case UPPER:
			case 27: {
				alt11 = 1;
			}
				break;
			default:
				NoViableAltException nvae = new NoViableAltException("68:1: term returns [Term value] : ( variable | "
						+ "number | functor );", 10, 0, input);

				throw nvae;
			}

			switch (alt11) {
			case 1: {

				pushFollow(FOLLOW_variable_in_term698);
				variable13 = variable();

				_fsp--;

				value = variable13.value;

			}
				break;
			case 2: {

				pushFollow(FOLLOW_number_in_term707);
				number14 = number();

				_fsp--;

				// Numbers are not a separate kind of Term; they become Functors built from the
				// number text and 0, like a bare name.
				value = new Functor(number14.value, 0);

			}
				break;
			case 3: {

				pushFollow(FOLLOW_functor_in_term718);
				functor15 = functor();

				_fsp--;

				value = functor15;

			}
				break;

			}
		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		} finally {
		}
		return value;
	}

	// $ANTLR end "term"

	public static class number_return extends ParserRuleReturnScope {
		/**
		 * Text of the matched NUMERIC tokens; it is set only when at least one was matched.
		 */
		public String value;
	};

	// $ANTLR start "number"
	// number returns [String value] : ( NUMERIC )+ ;
	public final FolParser.number_return number() throws RecognitionException {
		FolParser.number_return value = new FolParser.number_return();
		// start is recorded before anything is consumed, so the text can later be cut from the
		// stream between start and the last consumed token.
		value.start = input.LT(1);

		try {

			{

				// cnt12 counts the matched NUMERIC tokens. Leaving the loop with a count of 0
				// throws EarlyExitException, so a number needs at least one NUMERIC, and every
				// further adjacent NUMERIC token is absorbed into the same number.
				int cnt12 = 0;
				loop12: while (true) {
					int alt12 = 2;
					int LA12_0 = input.LA(1);
					if ((LA12_0 == NUMERIC)) {
						alt12 = 1;
					}

					switch (alt12) {
					case 1:

					{

						match(input, NUMERIC, FOLLOW_NUMERIC_in_number739);

					}
						break;

					default:
						if (cnt12 >= 1)
							break loop12;
						EarlyExitException eee = new EarlyExitException(11, input);
						throw eee;
					}
					cnt12++;
				}

				// input.LT(-1) is the last token consumed, so for two adjacent NUMERIC tokens the
				// text spans both of them.
				value.value = input.toString(value.start, input.LT(-1));

			}

			// stop is recorded so that callers can also treat the number as a token range.
			value.stop = input.LT(-1);

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		} finally {
		}
		return value;
	}

	// $ANTLR end "number"

	// $ANTLR start "varlist"
	// varlist returns [Vector value] : v1= variable ( ',' v2= variable )* ;
	public final Vector varlist() throws RecognitionException {
		Vector value = null;

		FolParser.variable_return v1 = null;

		FolParser.variable_return v2 = null;

		try {

			{

				// Holds the Variable objects bound by a quantifier, at least one, in the order
				// written, separated by ',' (26). A repeated variable is appended again, because
				// no duplicate check happens here.
				value = new Vector();
				pushFollow(FOLLOW_variable_in_varlist766);
				v1 = variable();

				_fsp--;

				value.add(v1.value);
				loop13: while (true) {
					int alt13 = 2;
					int LA13_0 = input.LA(1);
					if ((LA13_0 == 26)) {
						alt13 = 1;
					}

					switch (alt13) {
					case 1:

					{

						match(input, 26, FOLLOW_26_in_varlist771);

						pushFollow(FOLLOW_variable_in_varlist775);
						v2 = variable();

						_fsp--;

						value.add(v2.value);

					}
						break;

					default:
						break loop13;

					}
				}

			}
		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		} finally {
		}
		return value;
	}

	// $ANTLR end "varlist"

	public static class variable_return extends ParserRuleReturnScope {
		/**
		 * The Variable built from the text of all tokens this rule consumed.
		 */
		public Variable value;
	};

	// $ANTLR start "variable"
	// variable returns [Variable value] : ( UPPER | '_' ) ( NUMERIC | UPPER |
	// LOWER | '_' )* ;
	public final FolParser.variable_return variable() throws RecognitionException {
		// The return scope is created before parsing, so callers always get a non-null object,
		// even when value stays null after an error.
		FolParser.variable_return value = new FolParser.variable_return();
		value.start = input.LT(1);

		try {

			{

				// The first token must be UPPER or '_' (27); this is what separates variables from
				// names, which start with LOWER.
				if (input.LA(1) == UPPER || input.LA(1) == 27) {
					input.consume();
					// Clearing errorRecovery after a successful consume lets later errors be
					// reported again instead of being suppressed as follow-on errors.
					errorRecovery = false;
				} else {
					// On a wrong first token, the mismatch goes through recoverFromMismatchedSet
					// and is then thrown, so the catch below reports it and value.value stays
					// null.
					MismatchedSetException mse = new MismatchedSetException(null, input);
					recoverFromMismatchedSet(input, mse, FOLLOW_set_in_variable797);
					throw mse;
				}

				loop14: while (true) {
					int alt14 = 2;
					int LA14_0 = input.LA(1);
					// Further tokens are taken while their type lies in NUMERIC..LOWER (7 to 9,
					// that is NUMERIC, UPPER or LOWER) or is '_'. The same test is repeated inside
					// the case before consuming.
					if (((LA14_0 >= NUMERIC && LA14_0 <= LOWER) || LA14_0 == 27)) {
						alt14 = 1;
					}

					switch (alt14) {
					case 1:

					{

						if ((input.LA(1) >= NUMERIC && input.LA(1) <= LOWER) || input.LA(1) == 27) {
							input.consume();
							errorRecovery = false;
						} else {
							MismatchedSetException mse = new MismatchedSetException(null, input);
							recoverFromMismatchedSet(input, mse, FOLLOW_set_in_variable803);
							throw mse;
						}

					}
						break;

					default:
						break loop14;
					}
				}

				// The Variable's name is the text from the first to the last consumed token, so an
				// UPPER token followed by a NUMERIC token yields one variable whose name joins
				// both texts.
				value.value = new Variable(input.toString(value.start, input.LT(-1)));

			}

			value.stop = input.LT(-1);

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		} finally {
		}
		return value;
	}

	// $ANTLR end "variable"

	public static class name_return extends ParserRuleReturnScope {
		public String value;
	};

	// $ANTLR start "name"
	// name returns [String value] : LOWER ( NUMERIC | UPPER | LOWER | '_' )* ;
	public final FolParser.name_return name() throws RecognitionException {
		FolParser.name_return value = new FolParser.name_return();
		value.start = input.LT(1);

		try {

			{

				// A name must begin with LOWER. The following tokens come from the same
				// NUMERIC..LOWER or '_' set that variable uses, so the first token alone decides
				// between a name and a variable.
				match(input, LOWER, FOLLOW_LOWER_in_name843);
				loop15: while (true) {
					int alt15 = 2;
					int LA15_0 = input.LA(1);
					if (((LA15_0 >= NUMERIC && LA15_0 <= LOWER) || LA15_0 == 27)) {
						alt15 = 1;
					}

					switch (alt15) {
					case 1:

					{

						if ((input.LA(1) >= NUMERIC && input.LA(1) <= LOWER) || input.LA(1) == 27) {
							input.consume();
							errorRecovery = false;
						} else {
							MismatchedSetException mse = new MismatchedSetException(null, input);
							recoverFromMismatchedSet(input, mse, FOLLOW_set_in_name845);
							throw mse;
						}

					}
						break;

					default:
						break loop15;
					}
				}

				// The name text covers every token consumed here, from start to input.LT(-1).
				value.value = input.toString(value.start, input.LT(-1));

			}

			value.stop = input.LT(-1);

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		} finally {
		}
		return value;
	}

	// $ANTLR end "name"

	public static class annotation_return extends ParserRuleReturnScope {
	};

	// $ANTLR start "annotation"
	// annotation : ( LOWER | UPPER | NUMERIC | UOP | BOP | '_' )* ;
	public final FolParser.annotation_return annotation() throws RecognitionException {
		FolParser.annotation_return value = new FolParser.annotation_return();
		value.start = input.LT(1);

		try {

			{

				// Consumes zero or more tokens whose type is in UOP..LOWER (5 to 9: UOP, BOP,
				// NUMERIC, UPPER, LOWER) or is '_'. No value is built; formula reads the text from
				// start and stop. The loop stops at the ':' that formula matches next.
				loop16: while (true) {
					int alt16 = 2;
					int LA16_0 = input.LA(1);
					if (((LA16_0 >= UOP && LA16_0 <= LOWER) || LA16_0 == 27)) {
						alt16 = 1;
					}

					switch (alt16) {
					case 1:

					{

						if ((input.LA(1) >= UOP && input.LA(1) <= LOWER) || input.LA(1) == 27) {
							input.consume();
							errorRecovery = false;
						} else {
							MismatchedSetException mse = new MismatchedSetException(null, input);
							recoverFromMismatchedSet(input, mse, FOLLOW_set_in_annotation880);
							throw mse;
						}

					}
						break;

					default:
						break loop16;
					}
				}

			}

			// stop is set even when nothing matched, in which case it is the token before start.
			value.stop = input.LT(-1);

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		} finally {
		}
		return value;
	}

	// $ANTLR end "annotation"

	public static class role_return extends ParserRuleReturnScope {
	};

	// $ANTLR start "role"
	// role : ( LOWER | '_' )* ;
	public final FolParser.role_return role() throws RecognitionException {
		FolParser.role_return value = new FolParser.role_return();
		value.start = input.LT(1);

		try {

			{

				// Consumes zero or more LOWER or '_' tokens. An empty role is allowed, which is
				// why theory also treats ':' as the start of a formula.
				loop17: while (true) {
					int alt17 = 2;
					int LA17_0 = input.LA(1);
					if ((LA17_0 == LOWER || LA17_0 == 27)) {
						alt17 = 1;
					}

					switch (alt17) {
					case 1:

					{

						if (input.LA(1) == LOWER || input.LA(1) == 27) {
							input.consume();
							errorRecovery = false;
						} else {
							MismatchedSetException mse = new MismatchedSetException(null, input);
							recoverFromMismatchedSet(input, mse, FOLLOW_set_in_role914);
							throw mse;
						}

					}
						break;

					default:
						break loop17;
					}
				}

			}

			value.stop = input.LT(-1);

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		} finally {
		}
		return value;
	}

	// $ANTLR end "role"

	public static class mode_return extends ParserRuleReturnScope {
	};

	// $ANTLR start "mode"
	// mode : ( LOWER )* ;
	public final FolParser.mode_return mode() throws RecognitionException {
		FolParser.mode_return value = new FolParser.mode_return();
		value.start = input.LT(1);

		try {

			{

				// Consumes zero or more LOWER tokens, each with a plain match, because only one
				// token type is allowed.
				loop18: while (true) {
					int alt18 = 2;
					int LA18_0 = input.LA(1);
					if ((LA18_0 == LOWER)) {
						alt18 = 1;
					}

					switch (alt18) {
					case 1:

					{

						match(input, LOWER, FOLLOW_LOWER_in_mode929);

					}
						break;

					default:
						break loop18;
					}
				}

			}

			value.stop = input.LT(-1);

		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
		} finally {
		}
		return value;
	}

	// $ANTLR end "mode"

	protected DFA8 dfa8 = new DFA8(this);
	/**
	 * Packed tables for dfa8, unpacked once when the class loads by the DFA helper calls below.
	 * They must stay consistent with each other and with the four functor alternatives.
	 */
	static final String DFA8_eotS = "\7\uffff";
	static final String DFA8_eofS = "\7\uffff";
	static final String DFA8_minS = "\1\5\1\4\2\uffff\1\4\2\uffff";
	static final String DFA8_maxS = "\1\11\1\33\2\uffff\1\33\2\uffff";
	static final String DFA8_acceptS = "\2\uffff\1\3\1\4\1\uffff\1\2\1\1";
	static final String DFA8_specialS = "\7\uffff}>";
	static final String[] DFA8_transitionS = { "\1\2\1\3\2\uffff\1\1",
			"\1\6\2\uffff\3\4\3\uffff\1\6\6\uffff\1\5\6\6\1\4", "", "",
			"\1\6\2\uffff\3\4\3\uffff\1\6\6\uffff\1\5\6\6\1\4", "", "" };

	static final short[] DFA8_eot = DFA.unpackEncodedString(DFA8_eotS);
	static final short[] DFA8_eof = DFA.unpackEncodedString(DFA8_eofS);
	static final char[] DFA8_min = DFA.unpackEncodedStringToUnsignedChars(DFA8_minS);
	static final char[] DFA8_max = DFA.unpackEncodedStringToUnsignedChars(DFA8_maxS);
	static final short[] DFA8_accept = DFA.unpackEncodedString(DFA8_acceptS);
	static final short[] DFA8_special = DFA.unpackEncodedString(DFA8_specialS);
	static final short[][] DFA8_transition;

	static {
		// Each state's transition row is unpacked separately, one array per entry of
		// DFA8_transitionS, giving a jagged table indexed by state.
		int numStates = DFA8_transitionS.length;
		DFA8_transition = new short[numStates][];
		for (int i = 0; i < numStates; i++)
			DFA8_transition[i] = DFA.unpackEncodedString(DFA8_transitionS[i]);
	}

	/**
	 * Predictor for decision 8, used only by functor. The constructor just points the runtime DFA
	 * at the static tables, so all instances share them.
	 */
	class DFA8 extends DFA {

		public DFA8(BaseRecognizer recognizer) {
			this.recognizer = recognizer;
			this.decisionNumber = 8;
			this.eot = DFA8_eot;
			this.eof = DFA8_eof;
			this.min = DFA8_min;
			this.max = DFA8_max;
			this.accept = DFA8_accept;
			this.special = DFA8_special;
			this.transition = DFA8_transition;
		}

		/**
		 * The runtime puts this rule text into the NoViableAltException it raises when no functor
		 * alternative fits the input.
		 */
		public String getDescription() {
			return "58:1: functor returns [Functor value] : ( name | "
					+ "name '(' terms ')' | UOP t= term | BOP '(' t1= term ',' t2= term ')' );";
		}
	}

	/**
	 * Follow sets passed to pushFollow and match, one per call site, named by rule and position.
	 * During error recovery the runtime consults them to decide which tokens may resume parsing,
	 * so each one must agree with the grammar position it names.
	 */
	public static final BitSet FOLLOW_theory_in_test37 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_formula_in_theory51 = new BitSet(new long[] { 0x0000000000002000L });
	public static final BitSet FOLLOW_13_in_theory57 = new BitSet(new long[] { 0x0000000008004202L });
	public static final BitSet FOLLOW_role_in_formula83 = new BitSet(new long[] { 0x0000000000004000L });
	public static final BitSet FOLLOW_14_in_formula85 = new BitSet(new long[] { 0x0000000000004200L });
	public static final BitSet FOLLOW_mode_in_formula89 = new BitSet(new long[] { 0x0000000000004000L });
	public static final BitSet FOLLOW_14_in_formula91 = new BitSet(new long[] { 0x00000000080043E0L });
	public static final BitSet FOLLOW_annotation_in_formula95 = new BitSet(new long[] { 0x0000000000004000L });
	public static final BitSet FOLLOW_14_in_formula97 = new BitSet(new long[] { 0x00000000081983E0L });
	public static final BitSet FOLLOW_wff_in_formula104 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_predicate_in_wff147 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_15_in_wff157 = new BitSet(new long[] { 0x00000000081983E0L });
	public static final BitSet FOLLOW_wff_in_wff161 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_16_in_wff171 = new BitSet(new long[] { 0x0000000000020000L });
	public static final BitSet FOLLOW_17_in_wff173 = new BitSet(new long[] { 0x0000000008000100L });
	public static final BitSet FOLLOW_varlist_in_wff177 = new BitSet(new long[] { 0x0000000000040000L });
	public static final BitSet FOLLOW_18_in_wff179 = new BitSet(new long[] { 0x0000000000004000L });
	public static final BitSet FOLLOW_14_in_wff181 = new BitSet(new long[] { 0x00000000081983E0L });
	public static final BitSet FOLLOW_wff_in_wff185 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_19_in_wff204 = new BitSet(new long[] { 0x0000000000020000L });
	public static final BitSet FOLLOW_17_in_wff206 = new BitSet(new long[] { 0x0000000008000100L });
	public static final BitSet FOLLOW_varlist_in_wff210 = new BitSet(new long[] { 0x0000000000040000L });
	public static final BitSet FOLLOW_18_in_wff212 = new BitSet(new long[] { 0x0000000000004000L });
	public static final BitSet FOLLOW_14_in_wff214 = new BitSet(new long[] { 0x00000000081983E0L });
	public static final BitSet FOLLOW_wff_in_wff218 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_20_in_wff237 = new BitSet(new long[] { 0x00000000081983E0L });
	public static final BitSet FOLLOW_wff_in_wff241 = new BitSet(new long[] { 0x0000000001E00000L });
	public static final BitSet FOLLOW_21_in_wff254 = new BitSet(new long[] { 0x00000000081983E0L });
	public static final BitSet FOLLOW_wff_in_wff275 = new BitSet(new long[] { 0x0000000002200000L });
	public static final BitSet FOLLOW_21_in_wff297 = new BitSet(new long[] { 0x00000000081983E0L });
	public static final BitSet FOLLOW_wff_in_wff301 = new BitSet(new long[] { 0x0000000002200000L });
	public static final BitSet FOLLOW_22_in_wff319 = new BitSet(new long[] { 0x00000000081983E0L });
	public static final BitSet FOLLOW_wff_in_wff340 = new BitSet(new long[] { 0x0000000002400000L });
	public static final BitSet FOLLOW_22_in_wff360 = new BitSet(new long[] { 0x00000000081983E0L });
	public static final BitSet FOLLOW_wff_in_wff364 = new BitSet(new long[] { 0x0000000002400000L });
	public static final BitSet FOLLOW_23_in_wff381 = new BitSet(new long[] { 0x00000000081983E0L });
	public static final BitSet FOLLOW_wff_in_wff402 = new BitSet(new long[] { 0x0000000002000000L });
	public static final BitSet FOLLOW_24_in_wff418 = new BitSet(new long[] { 0x00000000081983E0L });
	public static final BitSet FOLLOW_wff_in_wff438 = new BitSet(new long[] { 0x0000000002000000L });
	public static final BitSet FOLLOW_25_in_wff466 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_functor_in_predicate493 = new BitSet(new long[] { 0x0000000000000012L });
	public static final BitSet FOLLOW_PRED_in_predicate500 = new BitSet(new long[] { 0x00000000080003E0L });
	public static final BitSet FOLLOW_term_in_predicate504 = new BitSet(new long[] { 0x0000000000000012L });
	public static final BitSet FOLLOW_variable_in_predicate522 = new BitSet(new long[] { 0x0000000000000010L });
	public static final BitSet FOLLOW_PRED_in_predicate524 = new BitSet(new long[] { 0x00000000080003E0L });
	public static final BitSet FOLLOW_term_in_predicate528 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_number_in_predicate539 = new BitSet(new long[] { 0x0000000000000010L });
	public static final BitSet FOLLOW_PRED_in_predicate541 = new BitSet(new long[] { 0x00000000080003E0L });
	public static final BitSet FOLLOW_term_in_predicate545 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_name_in_functor569 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_name_in_functor580 = new BitSet(new long[] { 0x0000000000100000L });
	public static final BitSet FOLLOW_20_in_functor582 = new BitSet(new long[] { 0x00000000080003E0L });
	public static final BitSet FOLLOW_terms_in_functor584 = new BitSet(new long[] { 0x0000000002000000L });
	public static final BitSet FOLLOW_25_in_functor586 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_UOP_in_functor606 = new BitSet(new long[] { 0x00000000080003E0L });
	public static final BitSet FOLLOW_term_in_functor610 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_BOP_in_functor620 = new BitSet(new long[] { 0x0000000000100000L });
	public static final BitSet FOLLOW_20_in_functor622 = new BitSet(new long[] { 0x00000000080003E0L });
	public static final BitSet FOLLOW_term_in_functor626 = new BitSet(new long[] { 0x0000000004000000L });
	public static final BitSet FOLLOW_26_in_functor628 = new BitSet(new long[] { 0x00000000080003E0L });
	public static final BitSet FOLLOW_term_in_functor632 = new BitSet(new long[] { 0x0000000002000000L });
	public static final BitSet FOLLOW_25_in_functor634 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_term_in_terms665 = new BitSet(new long[] { 0x0000000004000002L });
	public static final BitSet FOLLOW_26_in_terms671 = new BitSet(new long[] { 0x00000000080003E0L });
	public static final BitSet FOLLOW_term_in_terms675 = new BitSet(new long[] { 0x0000000004000002L });
	public static final BitSet FOLLOW_variable_in_term698 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_number_in_term707 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_functor_in_term718 = new BitSet(new long[] { 0x0000000000000002L });
	public static final BitSet FOLLOW_NUMERIC_in_number739 = new BitSet(new long[] { 0x0000000000000082L });
	public static final BitSet FOLLOW_variable_in_varlist766 = new BitSet(new long[] { 0x0000000004000002L });
	public static final BitSet FOLLOW_26_in_varlist771 = new BitSet(new long[] { 0x0000000008000100L });
	public static final BitSet FOLLOW_variable_in_varlist775 = new BitSet(new long[] { 0x0000000004000002L });
	public static final BitSet FOLLOW_set_in_variable797 = new BitSet(new long[] { 0x0000000008000382L });
	public static final BitSet FOLLOW_set_in_variable803 = new BitSet(new long[] { 0x0000000008000382L });
	public static final BitSet FOLLOW_LOWER_in_name843 = new BitSet(new long[] { 0x0000000008000382L });
	public static final BitSet FOLLOW_set_in_name845 = new BitSet(new long[] { 0x0000000008000382L });
	public static final BitSet FOLLOW_set_in_annotation880 = new BitSet(new long[] { 0x00000000080003E2L });
	public static final BitSet FOLLOW_set_in_role914 = new BitSet(new long[] { 0x0000000008000202L });
	public static final BitSet FOLLOW_LOWER_in_mode929 = new BitSet(new long[] { 0x0000000000000202L });

}
