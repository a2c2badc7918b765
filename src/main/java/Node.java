/*
 * A tree node for the AI search: one State, its children in the order they were added, and a level
 * that AI lowers by one per ply to decide where expansion stops.
 */
import java.util.ArrayList;

public class Node {

	private ArrayList<Node> childs;
	private int level;
	public State data;

	public Node(State data, int l) {
		childs = new ArrayList<Node>();
		setData(data);
		setLevel(l);
	}

	public void addChild(Node c) {
		childs.add(c);
	}

	public Node getChild(int i) {
		return childs.get(i);
	}

	public int getNumChild() {
		return childs.size();
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public State getData() {
		return data;
	}

	public void setData(State data) {
		this.data = data;
	}
}
