/*
 * Draws a search tree from a GeologTree as indexed fact labels joined by parent links, with
 * zooming and click selection. A click shows the node's rule in the shared DataWindow.
 * setGeologTree must come first, since it sizes the arrays that setXY fills: setXY caches every
 * subtree width bottom-up, then places nodes top-down from node 0. Painting, hit testing,
 * getPreferredSize and LaTeXTree all read those coordinates in unscaled units. paintComponent
 * applies scale to the graphics rather than to the stored coordinates.
 */
package sam.tree;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class TreePane extends JPanel implements ActionListener {
    protected GeologTree tree;
    /**
     * Top-left corner of each node's label box, in unscaled pixels, indexed by node number.
     */
    public int[] X, Y;
    public int selected;  // index of selected tree node 
    protected double scale = 1.0;
    protected JPopupMenu popedit;
    /**
     * Lets the anonymous mouse listener pass this pane to the popup menu.
     */
    protected TreePane self = this;
    /**
     * Static, so every pane shares one detail window.
     */
    public static DataWindow dw = new DataWindow();
    /**
     * Cached width of the subtree under each node, filled by setXY before placement.
     */
    private int[] treewidth;
    static Font font = new Font
        (((System.getProperty("os.name").indexOf("Mac")>=0) ? "Monaco" : "monospaced"), Font.PLAIN, 14);
    static int nodeHeight = 10, charWidth = 8;
    /**
     * Each tree level sits vGap+nodeHeight, 40 pixels, below its parent. hoff and voff place node
     * 0.
     */
    static int vGap = 3*nodeHeight, hGap = 20, hoff = 10;
    static int voff = 20;

    public TreePane(){
        setBackground(Color.white);
        createToolTip();
        setToolTipText("     Click on tree node to view inference");
        popedit = new JPopupMenu();
        JMenuItem m1 = new JMenuItem("smaller");
        m1.addActionListener(this);
        m1.setActionCommand("smaller");
        JMenuItem m2 = new JMenuItem("larger");
        m2.addActionListener(this);
        m2.setActionCommand("larger");
        JMenuItem m4 = new JMenuItem("original");
        m4.addActionListener(this);
        m4.setActionCommand("original");
        popedit.add(m1);
        popedit.add(m2);
        popedit.add(m4);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e){
                // Popup triggers are checked on both press and release, because platforms report
                // them on different events.
                if (e.isPopupTrigger()) { popedit.show(self, e.getX(), e.getY()); return; }
                if (e.getButton() == MouseEvent.BUTTON3) return; // its popup shows on release
                // Dividing by scale undoes the zoom so the point can be compared with the stored
                // coordinates.
                double x = e.getX()/scale;
                double y = e.getY()/scale;
                int node = getSelectedNode((int)x,(int)y);
                if (node != -1) {
                    selected = node;
                    self.repaint();
                    // A rule number of 0 marks a node with no inference to show.
                    if (tree.getRule(selected) != 0) {  // inference node
                        dw.setText(" rule "+tree.getRule(selected)+". "+
                                   tree.getInference(selected));
                        dw.setTitle(tree.getFact(selected).toString()+
                                    " "+selected);
                        dw.setVisible(true);
                    }
                    else{
                        dw.setText(" <not an inference node> ");
                        dw.setTitle(tree.getFact(selected).toString()+
                                    " "+selected);
                        dw.setVisible(true);
                    }
                }
                else {
                    // A click off every node hides the window and clears the selection.
                    dw.setVisible(false);
                    selected=-1;
                    repaint();
                }   // not on a node
            }
            public void mouseReleased(MouseEvent e){
                if (e.isPopupTrigger()) popedit.show(self, e.getX(), e.getY());
            }
        });
    }

    public void setGeologTree(GeologTree tree){
        this.tree = tree;
        // Sized by capacity rather than count, so later nodes fit without reallocating.
        X = new int[this.tree.getCapacity()];
        Y = new int[this.tree.getCapacity()];
        treewidth = new int[this.tree.getCapacity()];
        selected = -1;
    }

    public void actionPerformed(ActionEvent e){
        // Each zoom step multiplies the scale by 0.9 or 1.1. "fit" delegates to fitTree, and
        // "original" restores 1.0.
        if(e.getActionCommand().equals("smaller"))scale = 0.9*scale;
        else if(e.getActionCommand().equals("larger"))scale = 1.1*scale;
        else if(e.getActionCommand().equals("fit"))fitTree();
        else if(e.getActionCommand().equals("original"))scale = 1.0;
        repaint();
    }

    // hit area is the node's box widened by 10 on each side
    private int getSelectedNode(int x, int y){
        // The first node in index order whose widened box contains the point wins where boxes
        // overlap.
        for(int i = 0; i <= tree.getCount(); i++){
            if (X[i]-10 < x && x < X[i]+width(i)+10 &&
                Y[i]-10 < y && y < Y[i]+nodeHeight+10) return i;
        }
        return -1;
    }
    public double getScale(){ return scale;}
    public void setScale(double d){scale = d;}
    public void setSelected(int j){
        // Clears the window's text and title but leaves its visibility unchanged.
        selected = j; dw.setText("  ");
        dw.setTitle("  ");
    }
    public int getSelected(){return selected;}

    public void paintComponent(Graphics g){
        if(tree == null)return;
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D)g;
        // Scaling the graphics once makes all drawing below use unscaled coordinates.
        g2.scale(scale, scale);

        // Node 0 has no parent link, so the link loop starts at 1.
        for(int i = 0; i <= tree.getCount(); i++)drawNode(g2, i);
        // draw the link from each node to its parent
        for(int i = 1; i <= tree.getCount(); i++)
            drawLink(g2, tree.getParent(i), i);
        // draw a box around the selected node:
        if(selected != -1){    // selected=-1 indicates no selection
            Polygon P = new Polygon();
            P.addPoint(X[selected]-5,Y[selected]-5);
            int w = width(selected);
            int h = nodeHeight;
            P.addPoint(X[selected]+w+5,Y[selected]-5);
            P.addPoint(X[selected]+w+5,Y[selected]+h+5);
            P.addPoint(X[selected]-5,Y[selected]+h+5);
            Stroke s = g2.getStroke();
            // Dash pattern of 5 pixels drawn and 3 skipped.
            float[] f = {5.f,3.f};
            g2.setStroke(new BasicStroke(1.f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL,
                                       1.f, f, 0.f));
            g.setColor(Color.black);
            g2.drawPolygon(P);
            g2.setStroke(s);
        }

        // draw red rectangle around current focal node:
        int k = tree.getFocus();
        if(k != -1){
            Polygon P = new Polygon();
            P.addPoint(X[k]-5, Y[k]-5);
            int w = width(k);
            int h = nodeHeight;
            P.addPoint(X[k]+w+5, Y[k]-5);
            P.addPoint(X[k]+w+5, Y[k]+h+5);
            P.addPoint(X[k]-5, Y[k]+h+5);
            Stroke s = g2.getStroke();
            float[] f = {5.f,3.f};
            g2.setStroke(new BasicStroke(1.f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL,
                                       1.f, f, 0.f));
            g2.setColor(Color.RED);
            g2.drawPolygon(P);
            g2.setStroke(s);
            // Black is restored so later painting does not inherit red.
            g2.setColor(Color.BLACK);
        }
    }

    protected int width(int i){ // length of string representing node, including index
        // For example, fact p(a) at node 12 gives 8*(1+4+2) = 56 pixels.
        return charWidth*(1 + tree.getFact(i).toString().length() +  // +1 for space
                           Integer.toString(i).length());
    }

    protected Vector getChildren(int k){
        // Scans every node, so each call is linear in the count. Children come out in ascending
        // index order.
        Vector<Integer> V = new Vector<Integer>();
        for(int i = 0; i <= tree.getCount(); i++){
            if(tree.getParent(i) == k)V.add(i);
        }
        return V;
    }

    private int treeWidth(int root){
        // A node needs its own label width plus hGap, or the sum of its children's cached widths
        // if that is larger. The children's entries must already be filled.
        int w = width(root) + hGap;
        Vector c = getChildren(root);
        if(c.isEmpty())return w;
        int cw = 0;
        Iterator it = c.iterator();
        while(it.hasNext()){
            cw += treewidth[(Integer)it.next()];
        }
        return Math.max(w, cw);
    }

    private int treeHeight(){
        int m = 0;
        if(tree.getCount() > 0){
            for(int i = 0; i <= tree.getCount(); i++){
                int y = Y[i] + nodeHeight;
                if( y > m ) m = y;
            }
        }
        // The extra 75 pixels keep fitTree from scaling the last row to the panel edge.
        return m+75;  // padding
    }

    private void setXY(int k, int x0, int y0){
        // Centres the label in its slot. For example, x0 10, a subtree width of 200 and a label
        // width of 56 give X = 10+72 = 82.
        X[k] = x0 + (treewidth[k]-width(k))/2;
        Y[k] = y0;

        Vector v = getChildren(k);
        if(v.size()==1){
            int j = (Integer)v.elementAt(0);
            // The child's slot is offset so its label centre lines up with the parent's. Its X
            // becomes X[k] + (width(k) - width(j))/2.
            setXY(j, X[k] + (width(k) - treewidth[j])/2, y0+vGap+nodeHeight);
        }else {
            Iterator it = v.iterator();
            int xk = x0;
            while(it.hasNext()){
                int c = (Integer)it.next();
                // Several children are placed left to right from x0, each advancing by its subtree
                // width, so their slots do not overlap.
                int w = treeWidth(c);
                setXY(c, xk, y0+vGap+nodeHeight);
                xk += w;
            }
        }
    }

    public void setXY(){
        // Going from the highest index down fills each child's width before its parent needs it,
        // as long as each child has a higher index than its parent.
        for(int i = tree.getCount(); i >= 0; i--)
            treewidth[i] = treeWidth(i);
        setXY(0, hoff, voff);
    }

    public Dimension getPreferredSize(){  // use to adjust size when changed
        // These locals shadow the fields, so the coordinate arrays are read through this.
        int X = 0, Y = 0;  // max x and y coordinates
        if(tree.getCount() > 0){
            for(int i = 0; i <= tree.getCount(); i++){
                    int x = this.X[i] + width(i);
                    int y = this.Y[i] + nodeHeight;
                    if( x > X ) X = x;
                    if( y > Y ) Y = y;
                }
        }
        // Adds a 25 pixel margin, scales, and adds 50 more to the height. An empty tree gets just
        // the scaled margins.
        int w = (int)((X+25)*scale);
        double h = (Y + 25)*scale+50;
        return new Dimension(w,(int)h);
    }

    public void fitTree(){
        int w0 = getVisibleRect().width;
        int h0 = getVisibleRect().height;
        int w1 = treeWidth(0);  // whole tree
        int h1 = treeHeight();
        double xscale = (double)w0/w1;
        double yscale = (double)h0/h1;
        double dim;
        // Zoom only ever shrinks to fit. If either ratio is below 1, the smaller ratio below 1 is
        // used, otherwise the scale returns to 1. For example, a 400-wide view of an 800-wide tree
        // that fits vertically gives 0.5.
        if(xscale < 1.0f && yscale >= 1.0f)dim = xscale;
        else if(xscale >= 1.0f && yscale < 1.0f)dim = yscale;
        else if(xscale < 1.0f && yscale < 1.0f)dim = Math.min(xscale,yscale);
        else dim = 1.0;
        scale = dim;
        repaint();
    }

    private void drawNode(Graphics2D g2, int i){
        // Nodes that have an inference are blue, all others black.
        if(tree.getInference(i) != null)g2.setColor(Color.blue);
        else g2.setColor(Color.black);
        g2.setFont(font);
        // The baseline is at Y+nodeHeight, so the text fills the box from Y down.
        g2.drawString(tree.getFact(i).toString() + " " + String.valueOf(i) + branches(i) ,
                      X[i],Y[i]+nodeHeight);
    }

    private String branches(int i){
        StringBuffer s = new StringBuffer();
        // Appends " \" once per remaining alternative. Two choices give " \ \".
        for(int j = 0; j < tree.choicesRemaining(i); j++){
            s.append(" \\");
        }
        return s.toString();
    }

    private void drawLink(Graphics2D g2, int par, int child){
        int offset = 4;
        int x1 = X[par] + width(par)/2;
        // offset 4 matches the nodeHeight+4 box height in getAnchor, so both points are box
        // centres.
        int y1 = Y[par] + (nodeHeight+offset)/2;
        int x2 = X[child] + width(child)/2;
        int y2 = Y[child] + (nodeHeight+offset)/2;
        // Each end is clipped to its own box, aiming at the other box's centre.
        Point from = getAnchor(par, x2, y2);
        Point to = getAnchor(child,x1,y1);

        Line2D.Float l = new Line2D.Float(from.x,from.y,to.x,to.y);
        g2.draw(l);
    }

    /**
     * Returns where a line from the centre of node i's box toward (X1,Y1) leaves the box, pushed
     * out by delta. The box is width(i) wide and nodeHeight+4 high.
     */
    public Point getAnchor(int i, int X1, int Y1){
        int h = nodeHeight + 4;
        int w = width(i);
        int xx = X[i] + w/2;
        int yy = Y[i] + h/2;
        int xc, yc;
        int delta = 2; // separation of line from box
        if(X1 == xx){
            if(Y1 <= yy){xc = xx; yc = Y[i]-delta;}
            else {xc = xx; yc = Y[i]+h+delta;}
        }else if(X1 < xx){
            if(Y1 == yy){xc = X[i]-delta; yc = yy;}
            else if(Y1 < yy){
                // The cross-multiplied test compares the line's slope with the box diagonal. It
                // chooses a side face when the line is shallower and the top or bottom face
                // otherwise, then finds the other coordinate by similar triangles.
                if((yy-Y1)*w <= (xx-X1)*h){ xc = X[i]-delta; yc = yy - (int)(((double)w/(2*(xx-X1)))*(yy-Y1));}
                else { xc = xx - (int)(((double)h/(2*(yy-Y1)))*(xx-X1)); yc = Y[i]-delta;}
            }else if((Y1-yy)*w <= (xx-X1)*h){xc = X[i]-delta; yc = yy + (int)(((double)w/(2*(xx-X1)))*(Y1-yy)); }
            else {xc = xx - (int)(((double)h/(2*(Y1-yy)))*(xx-X1)); yc = Y[i]+h+delta;}
        }else {
            if(Y1 == yy){xc = X[i]+w+delta; yc = yy;}
            else if(Y1 < yy){
                // For example, w 56, h 14, centre (100,50) and target (200,60) give 10*56 <=
                // 100*14. The right face is used, with yc = 50 + (int)(0.28*10) = 52.
                if((yy-Y1)*w <= (X1-xx)*h){ xc = X[i]+w+delta; yc = yy - (int)(((double)w/(2*(X1-xx)))*(yy-Y1)); }
                else {xc = xx + (int)(((double)h/(2*(yy-Y1)))*(X1-xx)); yc = Y[i]-delta;}
            }else if((Y1-yy)*w <= (X1-xx)*h){xc = X[i]+w+delta; yc = yy + (int)(((double)w/(2*(X1-xx)))*(Y1-yy)); }
            else { xc = xx + (int)(((double)h/(2*(Y1-yy)))*(X1-xx)); yc = Y[i] + h+delta;}
        }
        return new Point(xc, yc);
    }


}
