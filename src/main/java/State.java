/**
 * One move in the search tree: the edge endpoints (x1,y1)-(x2,y2), which are -1 at the root, the
 * side making the move, and both players' claimed-box totals after it. incrementScore credits a
 * completed box to whichever side the turn flag names, so that flag must be set before any
 * scoring.
 */
public class State {
	private int player1claimed;
	private int player2claimed;
	private boolean isPlayer1Turn;
	public int x1, y1, x2, y2;

	public State(int x1, int y1, int x2, int y2, boolean isPlayer1Turn, int p1c, int p2c) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		player1claimed = p1c;
		player2claimed = p2c;
		setPlayer1Turn(isPlayer1Turn);
	}
	
	public void incrementScore(){
		if(isPlayer1Turn)
			player1claimed++;
		else
			player2claimed++;
	}

	public int getPlayer1claimed() {
		return player1claimed;
	}

	public void setPlayer1claimed(int player1claimed) {
		this.player1claimed = player1claimed;
	}

	public int getPlayer2claimed() {
		return player2claimed;
	}

	public void setPlayer2claimed(int player2claimed) {
		this.player2claimed = player2claimed;
	}

	public boolean isPlayer1Turn() {
		return isPlayer1Turn;
	}

	public void setPlayer1Turn(boolean isPlayer1Turn) {
		this.isPlayer1Turn = isPlayer1Turn;
	}
}
