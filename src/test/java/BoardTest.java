/*
 * Tests Board.BoxPanel by feeding it the dot clicks its mouse listener would send, then checking
 * whose turn it is and what colour boxes are painted. Moves go through draw, and boxColor paints
 * the panel into an image to read one pixel. JUnit Jupiter makes a new test instance for each
 * test, so each one starts with a fresh panel.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

public class BoardTest {

	private Board.BoxPanel bPanel = new Board.BoxPanel();

	// clicks two dots, as Board's mouse listener does
	private void draw(int x1, int y1, int x2, int y2) {
		bPanel.processInput(x1, y1);
		bPanel.processInput(x2, y2);
	}

	// player 1 and 2 draw box (0,0); player 2 closes it
	private void player2ClaimsBox00() {
		draw(0, 0, 1, 0);
		draw(0, 0, 0, 1);
		draw(1, 0, 1, 1);
		draw(0, 1, 1, 1);
	}

	// colour painted in the middle of box (i,j)
	private Color boxColor(int i, int j) {
		BufferedImage image = new BufferedImage(400, 400,
				BufferedImage.TYPE_INT_RGB);
		bPanel.setSize(400, 400);
		Graphics g = image.getGraphics();
		bPanel.paint(g);
		g.dispose();
		// Box (1,0) is read at pixel (205,105); player 2's boxes show blue and player 1's green.
		return new Color(image.getRGB(i * 100 + 105, j * 100 + 105));
	}

	@Test
	public void twoPeoplePlay() {
		draw(0, 0, 1, 0);
		assertEquals(2, bPanel.getPlayerNumber());

		// not a free edge: the turn stays
		draw(1, 1, 1, 1);
		draw(0, 0, 1, 1);
		// Reversing the dots of an edge already drawn still counts as that edge.
		draw(1, 0, 0, 0);
		assertEquals(2, bPanel.getPlayerNumber());

		draw(0, 0, 0, 1);
		draw(1, 0, 1, 1);
		draw(0, 1, 1, 1); // player 2 closes box (0,0)
		// Closing a box keeps the turn with the player who closed it.
		assertEquals(2, bPanel.getPlayerNumber());
		assertEquals(Color.BLUE, boxColor(0, 0));

		draw(1, 0, 2, 0);
		draw(2, 0, 2, 1);
		draw(3, 3, 3, 2);
		draw(2, 1, 1, 1); // player 1 closes box (1,0)
		assertEquals(1, bPanel.getPlayerNumber());
		assertEquals(Color.GREEN, boxColor(1, 0));
	}

	@Test
	public void resetClearsTheBoard() {
		player2ClaimsBox00();
		assertEquals(Color.BLUE, boxColor(0, 0));

		bPanel.reset();
		assertEquals(1, bPanel.getPlayerNumber());
		assertNotEquals(Color.BLUE, boxColor(0, 0));
	}

	@Test
	public void stepMovesOnlyForTheComputer() {
		bPanel.changePlayer2(true);
		bPanel.step(); // player 1 is not the computer
		assertEquals(1, bPanel.getPlayerNumber());

		// With both players computer-controlled, each step makes one move and passes the turn.
		bPanel.changePlayer1(true);
		bPanel.step();
		assertEquals(2, bPanel.getPlayerNumber());
		bPanel.step();
		assertEquals(1, bPanel.getPlayerNumber());
	}

	@Test
	public void computerClosesAnOpenBox() {
		player2ClaimsBox00();
		draw(2, 2, 3, 2);
		draw(2, 2, 2, 3);
		draw(3, 2, 3, 3); // box (2,2) has three sides

		bPanel.changePlayer1(true);
		// The three edges above alternate turns, so player 1 is to move and closes box (2,2).
		bPanel.step();
		assertEquals(1, bPanel.getPlayerNumber());
		assertEquals(Color.GREEN, boxColor(2, 2));
	}
}
