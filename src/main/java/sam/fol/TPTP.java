/*
 * Converts a TPTP problem file into a plain record listing. The constructor reads the whole file,
 * strips every "$", and cuts each fof or cnf statement into a TPTPrecord of role, mode, name and
 * formula text. TPTP2Fol writes these records beside the input as a ".fol" file. main runs it on a
 * path argument or from a Swing window whose DropFileHandler converts a dropped file.
 */
package sam.fol;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.URI;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;


public class TPTP {

	public Vector<TPTPrecord> theory = new Vector<TPTPrecord>();

	/**
	 * Set when reading fails; the theory then stays empty and TPTP2Fol returns null.
	 */
	public boolean error = false;


	public TPTP() {}


	public TPTP( File formula ) {
		StringBuffer buff = new StringBuffer();
		String line;
		try {
			FileReader fr = new FileReader( formula );
			BufferedReader br = new BufferedReader( fr );
			String nl = "\n";
			line = "";
			while (line != null) {
				line = br.readLine();
				if (line != null) {
					buff.append( line );
					buff.append( nl );
				}
			}
			br.close();
		}
		catch (Exception e) {
			System.out.println( e );
			error = true;
		}

		if (! error) {
			remove( buff, "$" );

			// One mode serves the whole file: if "cnf" occurs anywhere in the text, statements are
			// located by "cnf", otherwise by "fof".
			String opt = "fof";
			if (buff.indexOf( "cnf" ) >= 0) {
				opt = "cnf";
			}

			int fofIn = buff.indexOf( opt );


			// For fof(ax1,axiom,( p & q )). the name is "ax1", the role "axiom", the record "( p &
			// q ))" up to the first ".", and the wff "( p & q )" once the closing ")" is dropped;
			// the next search starts at that ".".
			while (fofIn > -1) {
				int fof = buff.indexOf( opt, fofIn ); 
				int stmtOut = buff.indexOf( ".", fof );
				int in = buff.indexOf( "(", fof );
				int annIn = buff.indexOf( ",", in );
				int wffIn = buff.indexOf( ",", annIn + 1 );

				String annRecord = buff.substring( in + 1, annIn );
				fofIn = buff.indexOf( opt, stmtOut );

				String role = buff.substring( annIn + 1, wffIn );

				String record = buff.substring( wffIn + 1, buff.indexOf( ".", wffIn ) );

				String wffRecord = record.substring( 0, record.lastIndexOf( ")" ) );

				// With no connective directly inside its first parentheses the formula loses that
				// outer pair, e.g. "( ( p & q ) )" becomes " ( p & q ) ".
				if (! topLevel( wffRecord )) {
					wffRecord = wffRecord.substring( wffRecord.indexOf( "(" ) + 1, wffRecord.lastIndexOf( ")" ) );
				}
				// A negated quantifier "~ ( ! [X] : p(X) )" loses its first "(" and last ")",
				// giving "~  ! [X] : p(X) ".
				if (malformed( wffRecord )) {
					int in1 = wffRecord.indexOf( "(" );
					int out = wffRecord.lastIndexOf( ")" );
					wffRecord = wffRecord.substring( 0, in1 ) + wffRecord.substring( in1 + 1, out );
				}

				theory.add( new TPTPrecord( role, opt, annRecord, wffRecord ) );
			}
		}
	}


	// true for a negated, parenthesised quantified formula: ~ ( ! ... ) or ~ ( ? ... )
	private static boolean malformed( String word ) {
		String rest = word.trim();
		if (rest.startsWith( "~" )) {
			rest = rest.substring( 1 ).trim();
			if (rest.startsWith( "(" )) {
				rest = rest.substring( 1 ).trim();
				if (rest.startsWith( "!" ) || rest.startsWith( "?" )) { return true; }
			}
		}
		return false;
	}




	/**
	 * Deletes the first character of each match until none is left, so a one-character target such
	 * as "$" disappears everywhere, turning "$true" into "true".
	 */
	protected void remove( StringBuffer buff, String target ) {
		boolean looking = true;
		while (looking) {
			int in = buff.indexOf( target );
			if (in > -1) {
				buff.deleteCharAt( in );
			}
			else {
				looking = false;
			}
		}
	}


	public String toString() {
		Iterator<TPTPrecord> itt = theory.iterator();
		StringBuffer buff = new StringBuffer();
		while (itt.hasNext()) {
			buff.append( itt.next().toString() );
			buff.append( "\n" );
			buff.append( "\n" );
		}
		return buff.toString();
	}


	// true if a connective occurs outside nested parentheses after the first "("
	public static boolean topLevel( String word ) {
		// Scanning starts after the first "("; each "(" lowers depth and each ")" raises it, so
		// depth 0 is the level directly inside that parenthesis: "( p & q )" yields true, "( ( p &
		// q ) )" false.
		int in = word.indexOf( "(" ) + 1;
		int depth = 0;
		while (in < word.length()) {
			boolean next = false;
			if (word.startsWith( "(", in )) {
				depth--;
				in++;
				next = true;
			}
			else if (word.startsWith( ")", in )) {
				depth++;
				in++;
				next = true;
			}
			else if (word.startsWith( "&", in )) {
				if (depth == 0) { return true; }
				else {
					in++;
					next = true;
				}
			}
			else if (word.startsWith( "|", in )) {
				if (depth == 0) { return true; }
				else {
					in++;
					next = true;
				}
			}
			else if (word.startsWith( "<=>", in )) {
				if (depth == 0) { return true; }
				else {
					in += 3;
					next = true;
				}
			}
			else if (word.startsWith( "=>", in )) {
				if (depth == 0) { return true; }
				else {
					in += 2;
					next = true;
				}
			}
			if (! next) in++;
		}
		return false;
	}



	public class TPTPrecord {

		public String role, mode, annotation, formula;

		public TPTPrecord( String role, String mode, String annotation, String formula ) {

			this.role = role;
			this.mode = mode;
			this.annotation = annotation;
			this.formula = formula;
		}



		/**
		 * Deletes the first "." and the last ")"; both must be present, or deleteCharAt throws.
		 */
		String strip( String rawData ) {
			StringBuffer buff = new StringBuffer( rawData );
			int pa = buff.indexOf( "." );
			buff.deleteCharAt( pa );
			pa = buff.lastIndexOf( ")" );
			buff.deleteCharAt( pa );
			return buff.toString();
		}



		public String toString() {
			StringBuffer buff = new StringBuffer();
			buff.append( role );
			buff.append( ':' );
			buff.append( mode );
			buff.append( ':' );
			buff.append( annotation );
			buff.append( ':' );
			buff.append( "\n" );
			buff.append( formula );
			buff.append( '.' );
			buff.append( "\n" );
			return buff.toString();
		}

	}



	/**
	 * Appends ".fol" to the full input path, so "a.p" becomes "a.p.fol", overwriting any existing
	 * file; returns null if reading or writing fails.
	 */
	public static File TPTP2Fol( File tptp ) {
		File fol = new File( tptp.getAbsolutePath() + ".fol" );
		TPTP read = new TPTP( tptp );
		if (read.error) return null;
		String content = read.toString();
		try {
			FileWriter out = new FileWriter( fol );
			out.write( content, 0, content.length() );
			out.close();
		}
		catch (Exception e) {
			System.out.println( e );
			return null;
		}
		return fol;
	}


	public static void main( String[] args ) {
		if (args.length == 0) {
			JFrame frame = new JFrame( "TPTP" );
			JLabel drop = new JLabel( "Drop a TPTP file here: it is written as file.fol beside it.", SwingConstants.CENTER );
			drop.setTransferHandler( new TPTP().new DropFileHandler() );
			frame.getContentPane().add( drop );
			frame.setSize( 420, 160 );
			frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
			frame.setVisible( true );
			return;
		}
		File tptp = new File( args[ 0 ] );

		File formula = TPTP2Fol( tptp );

		if (formula != null) System.out.println( formula + " created." );
	}



	class DropFileHandler
		extends TransferHandler {

		public boolean canImport( JComponent c, DataFlavor[] flavors ) {
			return true;
		}



		public boolean importData( JComponent c, Transferable t ) {

			if (t.isDataFlavorSupported( DataFlavor.javaFileListFlavor )) {
				try {
					List fileList = (List) t.getTransferData( DataFlavor.javaFileListFlavor );

					Iterator iterator = fileList.iterator();
					// Only the first dropped file is converted; a failure reading the file list is
					// printed and the uri-list route below is tried.
					File tptp = (File) iterator.next();

					if (TPTP2Fol( tptp ) == null) return false;

					return true;
				}
				catch (Exception ex) {
					System.out.println( ex );
				}
			}

			DataFlavor[] flavors = t.getTransferDataFlavors();

			int use = -1;
			String required = "java.awt.datatransfer.DataFlavor[mimetype=text/uri-list;representationclass=java.lang.String]";
			for (int i = 0; i < flavors.length; i++) {
				// Later matches overwrite use, so the last uri-list String flavor offered is
				// chosen.
				if (flavors[ i ].toString().startsWith( required )) use = i;
			}
			if (use == -1) return false;


			try {
				Object data = t.getTransferData( flavors[ use ] );
				String name = ( (String) data ).trim();
				int localhost = name.indexOf( "localhost" );
				if (localhost > -1) {
					name = name.substring( 0, localhost ) + name.substring( localhost + 9, name.length() );
				}
				File tptp = new File( new URI( name ) );

				if (TPTP2Fol( tptp ) == null) return false;

				return true;
			}
			catch (Exception e) {
				System.out.println( e );
			}
			return false;
		}}

}
