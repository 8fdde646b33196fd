/**
 * An edge between two vertices, drawn from rim to rim of their circles. Each vertex lists it.
 */
public class Edge extends Line {
	public Edge(Vertex v1, Vertex v2) {
		super(v1, v2);
		v1.addEdge(this);
		v2.addEdge(this);
	}
	public void update() {
		super.update();
		double r1 = ((Vertex) p1).getR();
		double r2 = ((Vertex) p2).getR();
		x1 += r1 * Math.cos(angle);
		y1 += r1 * Math.sin(angle);
		x2 -= r2 * Math.cos(angle);
		y2 -= r2 * Math.sin(angle);
	}
}
