/*
 * Draws the values of a group as a staircase of boxes. Box i is 10 times element i's value high,
 * all boxes share a width read from dist, and each box starts to the right of and below the
 * previous one. update rebuilds every box from the first box's corner, and move changes only that
 * corner, so the rest follow at the next update. setTrain stacks this train beneath another, and
 * draw fills the boxes when highlighted or outlines them otherwise.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
  * class for drawing a train as a group of boxes graphically.
*/

public class Train extends GeometryElement {
    Group grp;
    double [] x;
    double [] y;
    double [] h;
    double w;
    ArithElement dist = new doubleconstant(100.0);
    double xdiff = 0.0;
    double ydiff = 0.0;
    Train prevTrain = null;

    public Train() { }

    public Train(Group grp, String colorname1)  {
        this.grp = grp;
        x = new double[grp.size()];
        y = new double[grp.size()];
        h = new double[grp.size()];

        x[0] = 0;
        y[0] = 0;
        setColor(colorname1);
    }

    public void setTrain(Train upper) {
        x[0] = upper.getX(0);
        // Starts just below the upper train's first box. Then, for each later box whose top is
        // above the bottom of the upper box at the same index, it lowers the whole train by that
        // gap and rebuilds.
        y[0] = upper.getY(0) + upper.getA(0);

        update();

        for (int i = 1;i<grp.size();++i) {
            if (y[i]<upper.y[i]+upper.getA(i)) {
                y[0] += upper.getY(i) + upper.getA(i)-y[i];
                update();
            }
        }
    }
    public void update() {
        w = getDist();
        x[0] = getX(0);
        y[0] = getY(0);
        h[0] = getA(0);

        for (int i = 1; i < grp.size(); ++i) {
            // For example, with width 100 and values 2 and 3, box 0 is at (0,0) and 100x20, and
            // box 1 is at (100,20) and 100x30.
            x[i] = x[i-1] + w;
            y[i] = y[i-1] + h[i-1];
            h[i] = getA(i);
        }
    }

    public boolean isContainingPoint1(BasePoint p) {
        boolean ans = false;
        for (int i = 0; i < grp.size(); ++i)
            ;
        return ans;
    }

    public boolean isContainingPoint(BasePoint p) {
        boolean ans = false;
        // The comparisons are strict, so a point on a box edge is not inside.
        for (int i = 0; i < grp.size(); ++i)
            if (p.getX() > x[i] && p.getX()< x[i] + w && p.getY() > y[i]
                && p.getY()< y[i] + h[i])
                ans = true;
            return ans;
        }

    public double getDist() {
        return dist.dvalue();
    }

    public double getA(int i) {
        return 10 * ((ArithElement) grp.get(i)).dvalue();
    }

    public double getX(int i) {
        return x[i];
    }

    public double getY(int i) {
        return y[i];
    }

    public void setX(double value, int i) {
        x[i] = value;
    }

    public void setY(double value, int i) {
        y[i] = value;
    }

    public void setDist(ArithElement g1) {
        dist = g1;
    }

    public void setMovePoints(double x1, double y1) {
        // Offset from the grab point to the first box's corner, kept so that move does not make
        // the train jump to the pointer.
        xdiff = x[0] - x1;
        ydiff = y[0] - y1;
    }

    public void move (double x1, double y1) {
        x[0] = x1 + xdiff;
        y[0] = y1 + ydiff;
    }

    public String getclass() {
        return "Train";
    }

    public Class getCls() {
        Class t = null;
        try {
            // Returns null if the lookup fails.
            t = Class.forName("Train");
        } catch (Exception ex) { }
        return t;
    }

    public void setColor(Color color1) {
        prevColor = color;
        color = MyColor.transparentColor(color1);
    }

    public void setColor(String colorname) {
        // Choosing a colour by name also sets highlighted, so the boxes are drawn filled; the
        // Color overload leaves that flag unchanged.
        highlighted = true;
        prevColor = color;
        color = MyColor.transparentColor(colorname);
    }

    public void draw(Graphics g) {
        if (!hidden) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setColor(color);

            for (int i = 0; i < grp.size(); ++i) {
                Rectangle2D.Double r2 = new Rectangle2D.Double(x[i], y[i], w,h[i]);
                if (highlighted)
                    g2.fill(r2);
                else
                    g2.draw(r2);
            }
        }
    }
}
