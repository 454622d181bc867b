/*
 * Turns a token stream into a Theory object by recursive descent: test() puts a fresh Theory in
 * the public field geologTheory, then theory() reads one or more rules, each ended by '.', and
 * adds each Rule to it. Each parsing method consumes tokens from the inherited input stream and
 * returns what it built, so Rules hold a Conjunction and a Disjunction, those hold Functors, and
 * Functors hold Terms from term(), variable(), number() and name(). Every nested call is bracketed
 * by pushFollow and _fsp--, which keeps the error-recovery stack balanced. Each parsing method
 * catches its own RecognitionException, reports it, resynchronises and returns whatever it had
 * built, possibly null.
 */
package sam.antlr;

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

import sam.geolog.Conjunction;
import sam.geolog.Disjunction;
import sam.geolog.Functor;
import sam.geolog.Rule;
import sam.geolog.Term;
import sam.geolog.Theory;
import sam.geolog.Variable;

/**
 * Geolog parser.
 * 
 * A 'theory' is a set of 'rules'.
 * A rule is a 'conjunction' => 'disjunction' tuple.
 * A disjunction is a set of conjunctions.
 * A conjunction is a set of predicates.
 */
public class GeologParser extends Parser {
    /**
     * Display names indexed by token type, so tokenNames[14] is '.', 15 is '=>', 18 is ',' and 21
     * is '_'. The punctuation types 14 to 21 have no named constants below, and the parsing code
     * tests them by these raw numbers.
     */
    public static final String[] tokenNames = new String[] {
        "<invalid>",
        "<EOR>",
        "<DOWN>",
        "<UP>",
        "PRED",
        "BOP",
        "UOP",
        "UPPER",
        "LOWER",
        "NUMERIC",
        "QUOTED",
        "WS",
        "SL_COMMENT",
        "ML_COMMENT",
        "'.'",
        "'=>'",
        "';'",
        "'|'",
        "','",
        "'('",
        "')'",
        "'_'"
    };
    /**
     * Token type codes for named tokens; each equals the index of its name in tokenNames. The
     * range checks below rely on this order, e.g. UOP..QUOTED covers 6 to 10 and UPPER..NUMERIC
     * covers 7 to 9.
     */
    public static final int QUOTED=10;
    public static final int UPPER=7;
    public static final int WS=11;
    public static final int EOF=-1;
    public static final int BOP=5;
    public static final int LOWER=8;
    public static final int ML_COMMENT=13;
    public static final int PRED=4;
    public static final int UOP=6;
    public static final int SL_COMMENT=12;
    public static final int NUMERIC=9;

    public GeologParser(TokenStream input) {
        super(input);
     }
        

    /**
     * Lets the runtime turn token type codes into readable names when it formats error messages.
     */
    public String[] getTokenNames() { return GeologParser.tokenNames; }
    public String getGrammarFileName() { return "/geolog/SAM_5/sam/antlr/Geolog.g"; }


    /**
     * Holds the result of the last parse. test() replaces it with an empty Theory before parsing,
     * and theory() adds to it, so theory() called on its own finds the field null on a new parser,
     * or still holding an earlier parse's rules.
     */
    public Theory geologTheory;

    // $ANTLR start "test"
    public final void test() throws RecognitionException {
        // Entry point: the Theory must exist before theory() runs, because each parsed rule is
        // added to it. Errors are reported rather than thrown, so the caller gets no exception and
        // finds in geologTheory whatever rules were added before a failure.
        try {
            {
            geologTheory = new Theory();
            // Pushes the tokens that may follow theory, for recovery inside it; the _fsp-- after
            // the call pops it again, and every nested call in this class is bracketed the same
            // way, so a missing pop would corrupt recovery in later rules.
            pushFollow(FOLLOW_theory_in_test35);
            theory();

            _fsp--;


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end "test"


    // $ANTLR start "theory"
    public final void theory() throws RecognitionException {
        Rule rule1 = null;


        // Reads one or more rules, each ended by '.', and stops at the first token that cannot
        // start a rule. cnt1 counts the rules read: when the very first token cannot start one,
        // the EarlyExitException is thrown and caught below, so empty input reports an error and
        // adds nothing.
        try {
            {
            int cnt1=0;
            loop1:
            do {
                int alt1=2;
                int LA1_0 = input.LA(1);

                // A rule can start only with a token that can start a predicate: UOP, UPPER,
                // LOWER, NUMERIC or QUOTED (types 6 to 10), '(' (19) or '_' (21).
                if ( ((LA1_0>=UOP && LA1_0<=QUOTED)||LA1_0==19||LA1_0==21) ) {
                    alt1=1;
                }


                switch (alt1) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_rule_in_theory57);
            	    rule1=rule();

            	    _fsp--;

            	    // The rule is added before its '.' is checked, so it is already in the theory
            	    // when a missing terminator is handled; rule1 is null when rule() failed
            	    // before building its Rule, and that null is still added.
            	    geologTheory.add(rule1);
            	    match(input,14,FOLLOW_14_in_theory63); 

            	    }
            	    break;

            	default :
            	    if ( cnt1 >= 1 ) break loop1;
                        EarlyExitException eee =
                            new EarlyExitException(1, input);
                        throw eee;
                }
                cnt1++;
            } while (true);


            }

        }
        catch (RecognitionException re) {
            // Recovery skips tokens until one in the current follow set, then theory() returns
            // instead of resuming its loop, so rules after the error point are not read.
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end "theory"


    // $ANTLR start "rule"
    public final Rule rule() throws RecognitionException {
        Rule value = null;

        Conjunction a = null;

        Disjunction b = null;


        // Parses conjunction '=>' disjunction. For p, q => r the Rule gets a Conjunction of p and
        // q and a Disjunction holding one Conjunction of r. The Rule is built only after all three
        // parts are read, so if an error reaches the catch below first, null is returned.
        try {
            {
            pushFollow(FOLLOW_conjunction_in_rule83);
            a=conjunction();

            _fsp--;

            match(input,15,FOLLOW_15_in_rule85); 
            pushFollow(FOLLOW_disjunction_in_rule87);
            b=disjunction();

            _fsp--;

            value = new Rule(a,b);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return value;
    }
    // $ANTLR end "rule"


    // $ANTLR start "disjunction"
    public final Disjunction disjunction() throws RecognitionException {
        Disjunction value = null;

        Conjunction a = null;

        Conjunction b = null;


        try {
            {
            // Parses conjunction ((';' | '|') conjunction)*: one conjunction, then any number
            // more, kept in source order, so p ; q | r gives a Disjunction of three Conjunctions.
            value = new Disjunction();
            pushFollow(FOLLOW_conjunction_in_disjunction120);
            a=conjunction();

            _fsp--;

            value.add(a);
            // further alternatives separated by ';' or '|'
            loop2:
            do {
                int alt2=2;
                int LA2_0 = input.LA(1);

                // Types 16 and 17 are ';' and '|'. Both separate alternatives the same way, and
                // the separator itself is not kept; any other token ends the disjunction and is
                // left for rule()'s caller.
                if ( (LA2_0>=16 && LA2_0<=17) ) {
                    alt2=1;
                }


                switch (alt2) {
            	case 1 :
            	    {
            	    if ( (input.LA(1)>=16 && input.LA(1)<=17) ) {
            	        // Consuming a token matched as part of a set clears the recovery-mode
            	        // flag, so the next mismatch is reported again instead of being silenced.
            	        input.consume();
            	        errorRecovery=false;
            	    }
            	    else {
            	        MismatchedSetException mse =
            	            new MismatchedSetException(null,input);
            	        recoverFromMismatchedSet(input,mse,FOLLOW_set_in_disjunction129);    throw mse;
            	    }

            	    pushFollow(FOLLOW_conjunction_in_disjunction138);
            	    b=conjunction();

            	    _fsp--;

            	    value.add(b);

            	    }
            	    break;

            	default :
            	    break loop2;
                }
            } while (true);


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return value;
    }
    // $ANTLR end "disjunction"


    // $ANTLR start "conjunction"
    public final Conjunction conjunction() throws RecognitionException {
        Conjunction value = null;

        Functor a = null;

        Functor b = null;


        try {
            {
            // Parses predicate (',' predicate)*, keeping predicates in source order. The
            // Conjunction always gets at least one entry, which is null when predicate() failed
            // and returned nothing.
            value = new Conjunction();
            pushFollow(FOLLOW_predicate_in_conjunction168);
            a=predicate();

            _fsp--;

            value.add(a);
            loop2:
            do {
                int alt2=2;
                int LA2_0 = input.LA(1);

                // Type 18 is ','. Any other token ends the conjunction and is left for the caller,
                // e.g. '=>' for rule(), ';' or '|' for disjunction(), or '.' for theory().
                if ( (LA2_0==18) ) {
                    alt2=1;
                }


                switch (alt2) {
            	case 1 :
            	    {
            	    match(input,18,FOLLOW_18_in_conjunction178); 
            	    pushFollow(FOLLOW_predicate_in_conjunction182);
            	    b=predicate();

            	    _fsp--;

            	    value.add(b);

            	    }
            	    break;

            	default :
            	    break loop2;
                }
            } while (true);


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return value;
    }
    // $ANTLR end "conjunction"


    // $ANTLR start "predicate"
    public final Functor predicate() throws RecognitionException {
        Functor value = null;

        Functor f = null;

        Term t = null;

        GeologParser.variable_return v = null;

        GeologParser.number_return n = null;


         Token pred; Vector args; 
        try {
            // Picks an alternative from the first token alone: UOP, LOWER, QUOTED or '(' starts a
            // functor (1), UPPER or '_' a variable (2), and NUMERIC a number (3). Any other token
            // raises NoViableAltException, caught below, so null is returned.
            int alt4=3;
            switch ( input.LA(1) ) {
            case UOP:
            case LOWER:
            case QUOTED:
            case 19:
                {
                alt4=1;
                }
                break;
            case UPPER:
            case 21:
                {
                alt4=2;
                }
                break;
            case NUMERIC:
                {
                alt4=3;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("39:1: predicate returns [Functor value] : (f= functor ( PRED t= term )* | v= variable PRED t= term | n= number PRED t= term );", 5, 0, input);

                throw nvae;
            }

            switch (alt4) {
                case 1 :
                    {
                    pushFollow(FOLLOW_functor_in_predicate202);
                    f=functor();

                    _fsp--;

                    // A functor may stand alone as a predicate, or be followed by any number of
                    // PRED term pairs. Each pair wraps what has been built so far, so the chain
                    // nests to the left: for f p1 a p2 b, with p1 and p2 being PRED tokens, the
                    // result is p2(p1(f, a), b).
                    value = f;
                    loop3:
                    do {
                        int alt3=2;
                        int LA3_0 = input.LA(1);

                        if ( (LA3_0==PRED) ) {
                            alt3=1;
                        }


                        switch (alt3) {
                    	case 1 :
                    	    {
                    	    // The PRED token is read before match consumes it, because its text
                    	    // becomes the name of the new two-argument Functor.
                    	    pred=input.LT(1);
                    	    match(input,PRED,FOLLOW_PRED_in_predicate209); 
                    	    pushFollow(FOLLOW_term_in_predicate213);
                    	    t=term();

                    	    _fsp--;

                            args = new Vector<Term>(); 
                    	    args.add(value); 
                    	    args.add(t); 
                    	    value = new Functor(pred.getText(), args);
                    	    }
                    	    break;

                    	default :
                    	    break loop3;
                        }
                    } while (true);


                    }
                    break;
                case 2 :
                    {
                    // Unlike a functor, a variable or a number cannot stand alone: exactly one
                    // PRED and one right-hand term must follow, and no chain is read, so for X p Y
                    // the Functor is p(X, Y) and any further PRED is left for the caller.
                    pushFollow(FOLLOW_variable_in_predicate232);
                    v=variable();

                    _fsp--;

                    pred=input.LT(1);
                    match(input,PRED,FOLLOW_PRED_in_predicate234); 
                    pushFollow(FOLLOW_term_in_predicate238);
                    t=term();

                    _fsp--;

                     args = new Vector<Term>(); 
                    		     args.add((v!=null?v.value:null)); 
                    		     args.add(t);
                    		     value = new Functor(pred.getText(), args); 
                    		 

                    }
                    break;
                case 3 :
                    {
                    pushFollow(FOLLOW_number_in_predicate249);
                    n=number();

                    _fsp--;

                    pred=input.LT(1);
                    match(input,PRED,FOLLOW_PRED_in_predicate251); 
                    pushFollow(FOLLOW_term_in_predicate255);
                    t=term();

                    _fsp--;

                     args = new Vector<Term>(); 
                    			 // The number's text is wrapped with the (String, int) Functor
                    			 // constructor and 0, the same form term() uses, so 3 p X becomes
                    			 // p(3, X) with 3 as a Functor rather than a Variable.
                    			 args.add(new Functor((n!=null?n.value:null), 0)); 
                    			 args.add(t); 
                    			 value = new Functor(pred.getText(), args); 
                    		     

                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return value;
    }
    // $ANTLR end "predicate"


    // $ANTLR start "functor"
    public final Functor functor() throws RecognitionException {
        Functor value = null;

        Token BOP2=null;
        Token UOP3=null;
        GeologParser.name_return a = null;

        Vector<Term> b = null;

        Term t1 = null;

        Term t2 = null;

        Term t = null;


        try {
            int alt5=4;
            // One token is not enough here, because the applied form name '(' terms ')' and a bare
            // name start alike and a name may span several tokens. dfa6 looks ahead and returns
            // alternative 1 to 4 in the order given by DFA6.getDescription(); when nothing fits,
            // it raises NoViableAltException, handled by the catch below.
            switch ( dfa6.predict(input) ) {
                case 1 :
                    {
                    pushFollow(FOLLOW_name_in_functor280);
                    a=name();

                    _fsp--;

                    match(input,19,FOLLOW_19_in_functor282); 
                    pushFollow(FOLLOW_terms_in_functor284);
                    b=terms();

                    _fsp--;

                    match(input,20,FOLLOW_20_in_functor286); 
                    // Applied form: for f(a, b) the name text becomes the Functor name and terms()
                    // supplies the argument list [a, b].
                    value = new Functor((a!=null?a.value:null), b);

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_name_in_functor306);
                    a=name();

                    _fsp--;

                     // A name with no parentheses becomes a Functor built with 0 instead of an
                     // argument list, the same form used for numbers.
                     value = new Functor((a!=null?a.value:null), 0);

                    }
                    break;
                case 3 :
                    {
                    // Bracketed binary form: (a op b), with op a BOP token, becomes a Functor
                    // named by the operator text with arguments [a, b]. The parentheses are
                    // required and are not kept.
                    match(input,19,FOLLOW_19_in_functor316); 
                    pushFollow(FOLLOW_term_in_functor320);
                    t1=term();

                    _fsp--;

                    BOP2=input.LT(1);
                    match(input,BOP,FOLLOW_BOP_in_functor322); 
                    pushFollow(FOLLOW_term_in_functor326);
                    t2=term();

                    _fsp--;

                    match(input,20,FOLLOW_20_in_functor328); 
                    Vector<Term> args = new Vector<Term>();
                    			  	  args.add(t1);
                    			  	  args.add(t2);
                    			  	  value = new Functor(BOP2.getText(), args);
                    			  	 }
                    break;
                case 4 :
                    {
                    // Prefix form: a UOP token and one term give a one-argument Functor named by
                    // the operator text. The operand is a full term, so for UOP tokens u1 and u2,
                    // u1 u2 x gives u1(u2(x)).
                    UOP3=input.LT(1);
                    match(input,UOP,FOLLOW_UOP_in_functor338); 
                    pushFollow(FOLLOW_term_in_functor342);
                    t=term();

                    _fsp--;

                    Vector<Term> args = new Vector<Term>();
                    				 args.add(t);
                    				 value = new Functor(UOP3.getText(), args);
                    				}
                    break;

            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return value;
    }
    // $ANTLR end "functor"


    // $ANTLR start "terms"
    public final Vector<Term> terms() throws RecognitionException {
        Vector<Term> value = null;

        Term t = null;

        Term temp = null;


        try {
            {
            // Comma-separated, non-empty argument list in source order, called by functor() for
            // the applied form. It stops at the first token other than ',' and leaves the closing
            // ')' for functor() to match.
            value = new Vector<Term>();
            pushFollow(FOLLOW_term_in_terms379);
            t=term();

            _fsp--;

             value.add(t); 
            loop6:
            do {
                int alt6=2;
                int LA6_0 = input.LA(1);

                if ( (LA6_0==18) ) {
                    alt6=1;
                }


                switch (alt6) {
            	case 1 :
            	    {
            	    match(input,18,FOLLOW_18_in_terms388); 
            	    pushFollow(FOLLOW_term_in_terms392);
            	    temp=term();

            	    _fsp--;

            	     value.add(temp); 

            	    }
            	    break;

            	default :
            	    break loop6;
                }
            } while (true);


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return value;
    }
    // $ANTLR end "terms"


    // $ANTLR start "term"
    public final Term term() throws RecognitionException {
        Term value = null;

        GeologParser.variable_return v = null;

        GeologParser.number_return n = null;

        Functor f = null;

        try {
            int alt7=3;
            // Dispatches on one token: UPPER or '_' starts a variable, NUMERIC a number, and UOP,
            // LOWER, QUOTED or '(' a functor. The sets do not overlap, so no more lookahead is
            // needed here, though functor() looks further on its own.
            switch ( input.LA(1) ) {
            case UPPER:
            case 21:
                {
                alt7=1;
                }
                break;
            case NUMERIC:
                {
                alt7=2;
                }
                break;
            case UOP:
            case LOWER:
            case QUOTED:
            case 19:
                {
                alt7=3;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("58:1: term returns [Term value] : ( variable | number | functor );", 8, 0, input);

                throw nvae;
            }

            switch (alt7) {
                case 1 :
                    {
                    pushFollow(FOLLOW_variable_in_term415);
                    v=variable();

                    _fsp--;

                     // Takes the Variable out of variable()'s return holder, which also records
                     // the first and last tokens of the span.
                     value = (v!=null?v.value:null); 

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_number_in_term424);
                    n=number();

                    _fsp--;

                     // Numbers are not their own Term kind: the digits' text becomes a Functor
                     // built with 0, so 42 becomes the Functor named 42.
                     value = new Functor((n!=null?n.value:null), 0); 

                    }
                    break;
                case 3 :
                    {
                    pushFollow(FOLLOW_functor_in_term435);
                    f=functor();

                    _fsp--;

                     value = f; 

                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return value;
    }
    // $ANTLR end "term"

    public static class variable_return extends ParserRuleReturnScope {
        /**
         * Result of variable(), next to the start and stop tokens inherited from
         * ParserRuleReturnScope.
         */
        public Variable value;
    };

    // $ANTLR start "variable"
    public final GeologParser.variable_return variable() throws RecognitionException {
        // The first token is remembered so the whole variable text can later be taken as the span
        // from it to the last consumed token.
        GeologParser.variable_return retval = new GeologParser.variable_return();
        retval.start = input.LT(1);


        try {
            {
            // A variable must start with UPPER or '_' (21); anything else raises
            // MismatchedSetException, which the catch below reports, leaving value null.
            if ( input.LA(1)==UPPER||input.LA(1)==21 ) {
                input.consume();
                errorRecovery=false;
            }
            else {
                MismatchedSetException mse =
                    new MismatchedSetException(null,input);
                recoverFromMismatchedSet(input,mse,FOLLOW_set_in_variable461);    throw mse;
            }

            loop8:
            do {
                int alt8=2;
                int LA8_0 = input.LA(1);

                // The variable then greedily takes any run of UPPER, LOWER, NUMERIC (types 7 to 9)
                // or '_' tokens, so its name may span several tokens; e.g. the tokens X, _ and 1
                // in a row form one variable.
                if ( ((LA8_0>=UPPER && LA8_0<=NUMERIC)||LA8_0==21) ) {
                    alt8=1;
                }


                switch (alt8) {
            	case 1 :
            	    {
            	    if ( (input.LA(1)>=UPPER && input.LA(1)<=NUMERIC)||input.LA(1)==21 ) {
            	        input.consume();
            	        errorRecovery=false;
            	    }
            	    else {
            	        MismatchedSetException mse =
            	            new MismatchedSetException(null,input);
            	        recoverFromMismatchedSet(input,mse,FOLLOW_set_in_variable467);    throw mse;
            	    }


            	    }
            	    break;

            	default :
            	    break loop8;
                }
            } while (true);

            // input.toString(start, LT(-1)) gives the text from the first token through the last
            // one consumed, so in the example above the Variable is named X_1.
            retval.value = new Variable(input.toString(retval.start,input.LT(-1)));

            }

            // stop is set only when the parse succeeds, since an exception jumps straight to the
            // catch below.
            retval.stop = input.LT(-1);

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "variable"

    public static class name_return extends ParserRuleReturnScope {
        /**
         * Result of name(): the name text as a plain String, not a Term; functor() builds the
         * Functor from it.
         */
        public String value;
    };

    // $ANTLR start "name"
    public final GeologParser.name_return name() throws RecognitionException {
        GeologParser.name_return retval = new GeologParser.name_return();
        retval.start = input.LT(1);


        try {
            int alt10=2;
            // Two shapes, chosen from one token: LOWER followed by any run of UPPER, LOWER,
            // NUMERIC or '_' tokens, or one QUOTED token. Any other start raises
            // NoViableAltException, caught below, leaving value null.
            int LA10_0 = input.LA(1);

            if ( (LA10_0==LOWER) ) {
                alt10=1;
            }
            else if ( (LA10_0==QUOTED) ) {
                alt10=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("68:1: name returns [String value] : ( LOWER ( LOWER | UPPER | '_' | NUMERIC )* | QUOTED );", 11, 0, input);

                throw nvae;
            }
            switch (alt10) {
                case 1 :
                    {
                    match(input,LOWER,FOLLOW_LOWER_in_name506); 
                    loop9:
                    do {
                        int alt9=2;
                        int LA9_0 = input.LA(1);

                        if ( ((LA9_0>=UPPER && LA9_0<=NUMERIC)||LA9_0==21) ) {
                            alt9=1;
                        }


                        switch (alt9) {
                    	case 1 :
                    	    {
                    	    if ( (input.LA(1)>=UPPER && input.LA(1)<=NUMERIC)||input.LA(1)==21 ) {
                    	        input.consume();
                    	        errorRecovery=false;
                    	    }
                    	    else {
                    	        MismatchedSetException mse =
                    	            new MismatchedSetException(null,input);
                    	        recoverFromMismatchedSet(input,mse,FOLLOW_set_in_name508);    throw mse;
                    	    }


                    	    }
                    	    break;

                    	default :
                    	    break loop9;
                        }
                    } while (true);

                     
                    		     // As in variable(), the name is the joined text of every token
                    		     // consumed, so the tokens f, _ and 2 give f_2.
                    		     retval.value = input.toString(retval.start,input.LT(-1));
                    		    

                    }
                    break;
                case 2 :
                    {
                    match(input,QUOTED,FOLLOW_QUOTED_in_name534); 
                     // For a QUOTED name the span is one token, so value is just that token's text
                     // as the lexer produced it.
                     retval.value = input.toString(retval.start,input.LT(-1)); 

                    }
                    break;

            }
            retval.stop = input.LT(-1);

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "name"

    public static class number_return extends ParserRuleReturnScope {
        /**
         * Result of number(): the digits' text kept as a String, which callers wrap in a Functor.
         */
        public String value;
    };

    // $ANTLR start "number"
    public final GeologParser.number_return number() throws RecognitionException {
        GeologParser.number_return retval = new GeologParser.number_return();
        retval.start = input.LT(1);


        try {
            {
            // Reads one or more NUMERIC tokens. cnt11 counts them, and when the first token is not
            // NUMERIC the EarlyExitException for decision 12 is thrown and caught below, leaving
            // value null.
            int cnt11=0;
            loop11:
            do {
                int alt11=2;
                int LA11_0 = input.LA(1);

                if ( (LA11_0==NUMERIC) ) {
                    alt11=1;
                }


                switch (alt11) {
            	case 1 :
            	    {
            	    match(input,NUMERIC,FOLLOW_NUMERIC_in_number557); 

            	    }
            	    break;

            	default :
            	    if ( cnt11 >= 1 ) break loop11;
                        EarlyExitException eee =
                            new EarlyExitException(12, input);
                        throw eee;
                }
                cnt11++;
            } while (true);

             // Adjacent NUMERIC tokens are joined into one text, so NUMERIC tokens 1 and 2 in a
             // row give 12.
             retval.value = input.toString(retval.start,input.LT(-1)); 

            }

            retval.stop = input.LT(-1);

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "number"


    protected DFA6 dfa6 = new DFA6(this);
    /**
     * The lookahead tables for decision 6, the choice inside functor(), are kept as packed strings
     * and unpacked once, when the class loads, into the arrays below; dfa6 is the per-parser
     * object that walks them.
     */
    static final String DFA6_eotS =
        "\10\uffff";
    static final String DFA6_eofS =
        "\10\uffff";
    static final String DFA6_minS =
        "\1\6\2\4\2\uffff\1\4\2\uffff";
    static final String DFA6_maxS =
        "\1\23\1\25\1\24\2\uffff\1\25\2\uffff";
    static final String DFA6_acceptS =
        "\3\uffff\1\3\1\4\1\uffff\1\1\1\2";
    static final String DFA6_specialS =
        "\10\uffff}>";
    static final String[] DFA6_transitionS = {
            "\1\4\1\uffff\1\1\1\uffff\1\2\10\uffff\1\3",
            "\2\7\1\uffff\3\5\4\uffff\5\7\1\6\1\7\1\5",
            "\2\7\10\uffff\5\7\1\6\1\7",
            "",
            "",
            "\2\7\1\uffff\3\5\4\uffff\5\7\1\6\1\7\1\5",
            "",
            ""
    };

    /**
     * The unpacked arrays are static, so every parser instance and its DFA6 share the same tables.
     */
    static final short[] DFA6_eot = DFA.unpackEncodedString(DFA6_eotS);
    static final short[] DFA6_eof = DFA.unpackEncodedString(DFA6_eofS);
    static final char[] DFA6_min = DFA.unpackEncodedStringToUnsignedChars(DFA6_minS);
    static final char[] DFA6_max = DFA.unpackEncodedStringToUnsignedChars(DFA6_maxS);
    static final short[] DFA6_accept = DFA.unpackEncodedString(DFA6_acceptS);
    static final short[] DFA6_special = DFA.unpackEncodedString(DFA6_specialS);
    static final short[][] DFA6_transition;

    static {
        // Each DFA state has its own packed transition row, so the rows are unpacked one at a time
        // into a jagged array.
        int numStates = DFA6_transitionS.length;
        DFA6_transition = new short[numStates][];
        for (int i=0; i<numStates; i++) {
            DFA6_transition[i] = DFA.unpackEncodedString(DFA6_transitionS[i]);
        }
    }

    /**
     * Predictor for decision 6: the runtime DFA class does the lookahead walk, and this subclass
     * only supplies the tables and the decision's identity.
     */
    class DFA6 extends DFA {

        public DFA6(BaseRecognizer recognizer) {
            this.recognizer = recognizer;
            // The decision number identifies this choice in the NoViableAltException raised when
            // prediction fails.
            this.decisionNumber = 6;
            this.eot = DFA6_eot;
            this.eof = DFA6_eof;
            this.min = DFA6_min;
            this.max = DFA6_max;
            this.accept = DFA6_accept;
            this.special = DFA6_special;
            this.transition = DFA6_transition;
        }
        /**
         * Text of the rule being predicted, put into error messages when none of the four functor
         * alternatives fits the lookahead.
         */
        public String getDescription() {
            return "46:1: functor returns [Functor value] : ( name '(' terms ')' | name | '(' t1= term BOP t2= term ')' | UOP t= term );";
        }
    }
 

    /**
     * Follow sets: each lists, as bits indexed by token type, the tokens that may come after the
     * named element. pushFollow stacks one before each nested call, and error recovery combines
     * the stacked sets to choose which token to resynchronise at.
     */
    public static final BitSet FOLLOW_theory_in_test35 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_rule_in_theory57 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_14_in_theory63 = new BitSet(new long[]{0x00000000002807C2L});
    public static final BitSet FOLLOW_conjunction_in_rule83 = new BitSet(new long[]{0x0000000000008000L});
    public static final BitSet FOLLOW_15_in_rule85 = new BitSet(new long[]{0x00000000002807C0L});
    public static final BitSet FOLLOW_disjunction_in_rule87 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_conjunction_in_disjunction120 = new BitSet(new long[]{0x0000000000030002L});
    public static final BitSet FOLLOW_set_in_disjunction129 = new BitSet(new long[]{0x00000000002807C0L});
    public static final BitSet FOLLOW_conjunction_in_disjunction138 = new BitSet(new long[]{0x0000000000030002L});
    public static final BitSet FOLLOW_predicate_in_conjunction168 = new BitSet(new long[]{0x0000000000040002L});
    public static final BitSet FOLLOW_18_in_conjunction178 = new BitSet(new long[]{0x00000000002807C0L});
    public static final BitSet FOLLOW_predicate_in_conjunction182 = new BitSet(new long[]{0x0000000000040002L});
    public static final BitSet FOLLOW_functor_in_predicate202 = new BitSet(new long[]{0x0000000000000012L});
    public static final BitSet FOLLOW_PRED_in_predicate209 = new BitSet(new long[]{0x00000000002807C0L});
    public static final BitSet FOLLOW_term_in_predicate213 = new BitSet(new long[]{0x0000000000000012L});
    public static final BitSet FOLLOW_variable_in_predicate232 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_PRED_in_predicate234 = new BitSet(new long[]{0x00000000002807C0L});
    public static final BitSet FOLLOW_term_in_predicate238 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_number_in_predicate249 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_PRED_in_predicate251 = new BitSet(new long[]{0x00000000002807C0L});
    public static final BitSet FOLLOW_term_in_predicate255 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_name_in_functor280 = new BitSet(new long[]{0x0000000000080000L});
    public static final BitSet FOLLOW_19_in_functor282 = new BitSet(new long[]{0x00000000002807C0L});
    public static final BitSet FOLLOW_terms_in_functor284 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_functor286 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_name_in_functor306 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_19_in_functor316 = new BitSet(new long[]{0x00000000002807C0L});
    public static final BitSet FOLLOW_term_in_functor320 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_BOP_in_functor322 = new BitSet(new long[]{0x00000000002807C0L});
    public static final BitSet FOLLOW_term_in_functor326 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_functor328 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_UOP_in_functor338 = new BitSet(new long[]{0x00000000002807C0L});
    public static final BitSet FOLLOW_term_in_functor342 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_term_in_terms379 = new BitSet(new long[]{0x0000000000040002L});
    public static final BitSet FOLLOW_18_in_terms388 = new BitSet(new long[]{0x00000000002807C0L});
    public static final BitSet FOLLOW_term_in_terms392 = new BitSet(new long[]{0x0000000000040002L});
    public static final BitSet FOLLOW_variable_in_term415 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_number_in_term424 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_functor_in_term435 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_set_in_variable461 = new BitSet(new long[]{0x0000000000200382L});
    public static final BitSet FOLLOW_set_in_variable467 = new BitSet(new long[]{0x0000000000200382L});
    public static final BitSet FOLLOW_LOWER_in_name506 = new BitSet(new long[]{0x0000000000200382L});
    public static final BitSet FOLLOW_set_in_name508 = new BitSet(new long[]{0x0000000000200382L});
    public static final BitSet FOLLOW_QUOTED_in_name534 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_NUMERIC_in_number557 = new BitSet(new long[]{0x0000000000000202L});

}
