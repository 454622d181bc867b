/*
 * Turns the tree laid out by a TreePane into a complete LaTeX document whose picture shows each
 * fact of the selected subtree with a line to its parent. laTeX first has the pane recompute X and
 * Y. It then uses height for the picture size and extent for the last node index to print. LaTeX
 * \line accepts only certain integer direction pairs, so each edge slope is snapped to the nearest
 * pair in dx and dy.
 */
package sam.tree;

public class LaTeXTree {
    private TreePane treepane;
    public int xoffset;
    /**
     * Each index pairs an entry of dx with one of dy as the (a,b) arguments of \line. slope caches
     * dy/dx for each pair. Index 0 is never returned, because the search in slope starts at 1.
     */
    private int[] dx = {1, 1, 1, 1, 1, 2, 1, 3, 2, 3, 4, 5, 1, 6, 5, 4, 3, 5, 2, 5, 3, 0, 6, 5, 4, 3};
    private int[] dy = {0, 6, 5, 4, 3, 5, 2, 5, 3, 4, 5, 6, 1, 5, 4, 3, 2, 3, 1, 2, 1, 1, 1, 1, 1, 1};
    private double[] slope;

    public LaTeXTree(TreePane treepane){
        this.treepane = treepane;
        // Added to every x coordinate written, shifting the whole picture right.
        xoffset = 70;
        slope = new double[26];
        for(int i = 0; i< 26; i++)slope[i] = (double)dy[i]/(double)dx[i];
    }

    /**
     * Linear search for the index whose cached ratio is closest to m. The strict < keeps the
     * lowest index on a tie.
     */
    private int slope(double m){
        int index = 1;
        double diff = Math.abs(m - slope[1]);
        for(int i = 2; i < 26; i++){
            double delta = Math.abs(m - slope[i]);
            if(delta < diff){ diff = delta; index = i; }
        }
        return index;
    }

    /**
     * Formats one picture command. For example, putLine(1,2,3,4,5.) gives
     * \put(1.0,2.0){\line(3,4){5.0}} followed by a space and a newline.
     */
    private static String putLine(double x, double y, int a, int b, double len){
        StringBuffer buf = new StringBuffer();
        buf.append("\\put(");
        buf.append(String.valueOf(x));
        buf.append(",");
        buf.append(String.valueOf(y));
        buf.append("){\\line(");
        buf.append(String.valueOf(a));
        buf.append(",");
        buf.append(String.valueOf(b));
        buf.append("){");
        buf.append(String.valueOf(len));
        buf.append("}} \n");
        return buf.toString();
    }

    private static String putFact(double x, double y, String label){
        StringBuffer buf = new StringBuffer();
        buf.append("\\put(");
        buf.append(String.valueOf(x));
        buf.append(",");
        buf.append(String.valueOf(y));
        buf.append("){$");
        buf.append(label);
        buf.append("$} \n");
        return buf.toString();
    }

    public String laTeX(String label){
        int root = 0;
        // Exports only the selected subtree. With no selection, node 0 is the root.
        if(treepane.selected > -1)root = treepane.selected;
        StringBuffer buf = new StringBuffer();
        if(treepane.tree == null)return "";
        buf.append("\\documentclass[11pt]{article} \n");
        buf.append("\\begin{document} \n\n");
        buf.append("\\begin{figure}[h] \n");
        buf.append("\\setlength{\\unitlength}{0.025cm} \n");
        treepane.setXY();
        double length = height(root);
        buf.append("\\begin{picture}(0,"+String.valueOf(length)+") \n");
        buf.append("\\small \n");
        buf.append("\\thinlines \n");
        int last = extent(root);
        // Shifts the picture so the subtree root lands at x 240 and rebases y on the root. y is
        // flipped because picture y grows upward while the pane's Y grows downward.
        double x0 =  240 - treepane.X[root];
        double y0 =  treepane.Y[root];
        for(int i = root; i <= last; i++){
            double x = x0 + treepane.X[i];
            double y = length - treepane.Y[i] + y0;
            buf.append(putFact(x+xoffset,y,treepane.tree.getFact(i).toString()+"_{"+String.valueOf(i)+"}"));
        }
        for(int i = root+1; i <= last; i++){
            int parent = treepane.tree.getParent(i);
            double x = x0 + treepane.X[parent] + treepane.width(parent)/3.;
            double y = length - treepane.Y[parent] + y0;
            double y1 = y - .3 * treepane.nodeHeight;
            double x2 = x0 + treepane.X[i] + treepane.width(i)/3.;
            double y2 = length - treepane.Y[i] + y0;
            y2 += treepane.nodeHeight;
            // An edge starts a third of the way across the parent label, just below it, and ends
            // at the top of the child at the same relative x. pos and pos2 remember the signs so
            // the chosen direction pair can be negated.
            int pos = 1;
            int pos2 = 1;
            double dx1 = x2 - x;
            double dy1 = y2 - y1;
            if(dx1 < 0){pos = 0; dx1 = -dx1; }
            if(dy1 < 0){pos2 = 0; dy1 = -dy1; }
            // Nearly vertical edges and edges to an only child go straight down with length dy1.
            // Otherwise .8*dx1 is used, since \line measures a sloped line by its horizontal
            // extent.
            if(dx1 < 5.5 || treepane.getChildren(parent).size() == 1){
                buf.append(putLine(x+xoffset, y1, 0, -1, dy1));
            }
            else {
                int nearest = slope(dy1/dx1);
                int dx2 = dx[nearest]; if(pos==0)dx2 = -dx2;
                int dy2 = dy[nearest]; if(pos2==0)dy2 = -dy2;
                buf.append(putLine(x + xoffset, y1, dx2, dy2, .8 * dx1));
            }
        }
        buf.append("\\normalsize \n");
        buf.append("\\end{picture} \n");
        buf.append("\\caption{sample tree \\label{figure:sample}} \n");
        buf.append("\\end{figure} \n\n");
        buf.append("\\end{document} \n");
        return buf.toString();
    }

    /**
     * Advances from i while each next index descends from i. The subtree is therefore assumed to
     * occupy a contiguous run of indices after i, and counting stops at the first node outside it.
     */
    private int extent(int i){
        int j = i + 1, last = i;
        while(j <= treepane.tree.getCount() && descendent(j, i)){
            j++; last++;
        }
        return last;
    }

    /**
     * Walks up from x through getParent until -1, so x counts as a descendant of itself.
     */
    private boolean descendent(int x, int y){
        int d = x;
        while(d != -1){
            if(y == d)return true;
            d = treepane.tree.getParent(d);
        }
        return false;
    }

    /**
     * Finds the lowest bottom edge over every node from root through getCount, not only the
     * subtree, and returns its distance below the root's top. An empty tree gets 20.
     */
    public int height(int root){
        int h, y, m = 0;
        if(treepane.tree.getCount() == 0)return 20;
        for(int i = root; i <= treepane.tree.getCount(); i++){
            y = treepane.Y[i] + treepane.nodeHeight;
            if( y > m)m = y;
        }
        h = m - treepane.Y[root];
        return h;
    }

    public static void main(String[] args){
        System.out.println(putLine(1,2,3,4,5.));
        System.out.println(putFact(1,2,"p(a,b)"));
    }
}
