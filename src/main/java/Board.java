/*
 * A Swing applet for a two-player dots-and-boxes game on a 4x4 grid of dots. A row of controls
 * sits above BoxPanel, which holds all game state. Human moves arrive as two clicks on dots. A
 * computer move comes from an AI built on the current position when Step is pressed on a computer
 * side's turn. processPoints claims an edge, raises box side counts, credits completed boxes and
 * passes the turn for both kinds of move, and paintComponent draws from those arrays.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Board extends JApplet {

	/** Initialize variables * */
	private BoxPanel bPanel = new BoxPanel();
	private JButton jbReset = new JButton("Reset");
	private JButton jbStep = new JButton("Step");
	private JTextField jtDifficulty = new JTextField("1", 4);
	private JCheckBox cbPlayer1 = new JCheckBox("isPlayer1Computer?");
	private JCheckBox cbPlayer2 = new JCheckBox("isPlayer2Computer?");
	private JLabel jlTurn = new JLabel("Player 1's Turn. ");

	public Board() {
		JPanel panel = new JPanel();
		panel.add(jlTurn);
		panel.add(jbReset);
		panel.add(new JLabel(" Difficultly:"));
		panel.add(jtDifficulty);
		jtDifficulty.setHorizontalAlignment(SwingConstants.RIGHT);
		panel.add(cbPlayer1);
		panel.add(cbPlayer2);
		panel.add(jbStep);
		add(bPanel);
		add(panel, BorderLayout.NORTH);

		// Register listeners
		jtDifficulty.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Runs when Enter is pressed in the field; until then BoxPanel's difficulty keeps
				// its initial 0 even though the field shows 1. Text that is not an integer makes
				// parseInt throw NumberFormatException.
				bPanel.setDifficulty(Integer.parseInt(jtDifficulty.getText()));
			}
		});

		jbReset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bPanel.reset();
				jlTurn.setText("Player " + bPanel.getPlayerNumber()
						+ "'s Turn. ");
			}
		});

		jbStep.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bPanel.step();
				jlTurn.setText("Player " + bPanel.getPlayerNumber()
						+ "'s Turn. ");
			}
		});

		cbPlayer1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bPanel.changePlayer1(cbPlayer1.isSelected());
			}
		});

		cbPlayer2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bPanel.changePlayer2(cbPlayer2.isSelected());
			}
		});

		// The listener is on the applet: y is shifted up by 50 and both coordinates are divided by
		// 100 to pick a dot, so a release at (260,180) gives dot (2,1). Integer division truncates
		// toward zero, so every y below 150 maps to row 0.
		addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				int x = e.getX();
				int y = e.getY() - 50;
				bPanel.processInput(x / 100, y / 100);
				jlTurn.setText("Player " + bPanel.getPlayerNumber()
						+ "'s Turn. ");
			}
		});
	}

	/**
	 * isEdgeClaimed and isEdgeVisible are indexed [x1][y1][x2][y2], smaller endpoint first; boxes
	 * counts drawn sides and isBoxClaimed holds 0 or the owner's player number, both indexed
	 * [x][y].
	 */
	static class BoxPanel extends JPanel {
		private int difficulty;
		private boolean isPlayer1Computer = false, isPlayer2Computer = false;
		private boolean isPlayer1Turn = true;
		/**
		 * Selected dots, drawn in red; (-1,-1) means none and paints outside the panel.
		 */
		private Point pt1 = new Point(-1, -1);
		private Point pt2 = new Point(-1, -1);
		private boolean isFirstPoint = true;

		private boolean isEdgeClaimed[][][][] = new boolean[4][4][4][4];
		private boolean isEdgeVisible[][][][] = new boolean[4][4][4][4];
		private int boxes[][] = new int[3][3];
		private int isBoxClaimed[][] = new int[3][3];
		private AI ai;

		public BoxPanel() {
			reset();
		}

		public void step() {
			// only the side marked as a computer moves
			if ((isPlayer1Turn && isPlayer1Computer)
					|| (!isPlayer1Turn && isPlayer2Computer))
				aiMove();
		}

		/**
		 * The AI's chosen endpoints go through processPoints like a human's two clicks, so the
		 * same claiming and turn rules apply.
		 */
		private void aiMove() {
			ai = new AI(isEdgeClaimed, boxes.clone(), isBoxClaimed,
					isPlayer1Turn);
			State nextMove = ai.findNextMove(difficulty);
			pt1 = new Point(nextMove.x1, nextMove.y1);
			pt2 = new Point(nextMove.x2, nextMove.y2);
			processPoints();
			repaint();
		}

		public int getPlayerNumber() {
			if (isPlayer1Turn == true)
				return 1;
			else
				return 2;
		}

		public void setDifficulty(int diff) {
			difficulty = diff;
		}

		/**
		 * Marks every point pair claimed, then frees only the 24 pairs of neighbouring dots,
		 * smaller endpoint first. The loop over the nine boxes frees 18 of them and the last
		 * column and row free the other 6. An unclaimed entry is thus a playable edge, which the
		 * AI depends on when listing moves.
		 */
		public void reset() {
			for (int i = 0; i < 4; i++)
				for (int j = 0; j < 4; j++)
					for (int k = 0; k < 4; k++)
						for (int l = 0; l < 4; l++) {
							isEdgeClaimed[i][j][k][l] = true;
							isEdgeVisible[i][j][k][l] = false;
						}

			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					isEdgeClaimed[i][j][i + 1][j] = false;
					isEdgeClaimed[i][j][i][j + 1] = false;
					boxes[i][j] = 0;
					isBoxClaimed[i][j] = 0;
				}
				isEdgeClaimed[3][i][3][i + 1] = false;
				isEdgeClaimed[i][3][i + 1][3] = false;
			}

			isPlayer1Turn = true;
			isFirstPoint = true;
			pt1 = new Point(-1, -1);
			pt2 = new Point(-1, -1);

			repaint();
		}

		public void changePlayer1(boolean p1) {
			isPlayer1Computer = p1;
		}

		public void changePlayer2(boolean p2) {
			isPlayer2Computer = p2;
		}

		/**
		 * The first click only marks pt1; the second sets pt2 and tries the pair as an edge, then
		 * selection starts over.
		 */
		public void processInput(int x, int y) {
			if (x < 4 && y < 4) {
				if (isFirstPoint == true) {
					pt1 = new Point(x, y);
					pt2 = new Point(-1, -1); // invisible point
					isFirstPoint = false;
				} else {
					pt2 = new Point(x, y);
					isFirstPoint = true;
					processPoints();
				}
				repaint();
			}
		}

		/**
		 * Orders the endpoints as reset stored them: (2,1),(1,1) becomes (1,1),(2,1). A pair that
		 * is not a free edge, such as a diagonal, the same dot twice or a drawn edge, finds true
		 * in isEdgeClaimed and only clears the selection, with no change of turn.
		 */
		private void processPoints() {
			if (pt1.x > pt2.x) {
				Point temp = pt1;
				pt1 = pt2;
				pt2 = temp;
			} else if (pt1.y > pt2.y) {
				Point temp = pt1;
				pt1 = pt2;
				pt2 = temp;
			}

			if (isEdgeClaimed[pt1.x][pt1.y][pt2.x][pt2.y] == false) {
				boolean hasNewBox = false;
				isEdgeClaimed[pt1.x][pt1.y][pt2.x][pt2.y] = true;
				isEdgeVisible[pt1.x][pt1.y][pt2.x][pt2.y] = true;

				// Same x: a vertical edge, the right side of box (x-1,y) unless x is 0 and the
				// left side of box (x,y) unless x is 3.
				if (pt1.x == pt2.x) {
					if (pt1.x > 0) {
						if (isBoxClaimed[pt1.x - 1][pt1.y] == 0) {
							boxes[pt1.x - 1][pt1.y]++;
							if (boxes[pt1.x - 1][pt1.y] == 4) {
								isBoxClaimed[pt1.x - 1][pt1.y] = getPlayerNumber();
								hasNewBox = true;
							}
						}
					}

					if (pt1.x < 3) {
						if (isBoxClaimed[pt1.x][pt1.y] == 0) {
							boxes[pt1.x][pt1.y]++;
							if (boxes[pt1.x][pt1.y] == 4) {
								isBoxClaimed[pt1.x][pt1.y] = getPlayerNumber();
								hasNewBox = true;
							}
						}
					}
				} else {
					// Same y: a horizontal edge, the bottom of box (x,y-1) unless y is 0 and the
					// top of box (x,y) unless y is 3.
					if (pt1.y > 0) {
						if (isBoxClaimed[pt1.x][pt1.y - 1] == 0) {
							boxes[pt1.x][pt1.y - 1]++;
							if (boxes[pt1.x][pt1.y - 1] == 4) {
								isBoxClaimed[pt1.x][pt1.y - 1] = getPlayerNumber();
								hasNewBox = true;
							}
						}
					}

					if (pt1.y < 3) {
						if (isBoxClaimed[pt1.x][pt1.y] == 0) {
							boxes[pt1.x][pt1.y]++;
							if (boxes[pt1.x][pt1.y] == 4) {
								isBoxClaimed[pt1.x][pt1.y] = getPlayerNumber();
								hasNewBox = true;
							}
						}
					}
				}

				if (hasNewBox == false)
					isPlayer1Turn = !isPlayer1Turn;
			} else {
				pt1 = new Point(-1, -1);
				pt2 = new Point(-1, -1);
			}
		}

		/**
		 * Drawn back to front: claimed boxes (green for player 1, blue for player 2), then edges,
		 * dots and the red selection. Dot (i,j) is a 20-pixel circle at (i*100+50, j*100+50).
		 */
		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			for (int i = 0; i < 3; i++)
				for (int j = 0; j < 3; j++)
					if (isBoxClaimed[i][j] == 1) {
						g.setColor(Color.GREEN);
						g.fillRect(i * 100 + 55, j * 100 + 55, 100, 100);
					} else if (isBoxClaimed[i][j] == 2) {
						g.setColor(Color.BLUE);
						g.fillRect(i * 100 + 55, j * 100 + 55, 100, 100);
					}
			g.setColor(Color.BLACK);
			int[] xpoints = new int[4];
			int[] ypoints = new int[4];
			for (int i = 0; i < 4; i++)
				for (int j = 0; j < 4; j++)
					for (int k = 0; k < 4; k++)
						for (int l = 0; l < 4; l++)
							if (isEdgeVisible[i][j][k][l]) {

								// Each edge is a parallelogram 10 pixels thick: for (1,0)-(2,0)
								// its corners are (155,55), (255,55), (265,65) and (165,65).
								xpoints[0] = i * 100 + 55; // (i,j)
								xpoints[1] = k * 100 + 55; // (k,l)
								xpoints[2] = k * 100 + 65; // (k,l)
								xpoints[3] = i * 100 + 65; // (i,j)

								ypoints[0] = j * 100 + 55;
								ypoints[1] = l * 100 + 55;
								ypoints[2] = l * 100 + 65;
								ypoints[3] = j * 100 + 65;

								g.fillPolygon(xpoints, ypoints, 4);
							}
			for (int i = 0; i < 4; i++)
				for (int j = 0; j < 4; j++)
					g.fillOval(i * 100 + 50, j * 100 + 50, 20, 20);

			g.setColor(Color.RED);
			g.fillOval(pt1.x * 100 + 50, pt1.y * 100 + 50, 20, 20);
			g.fillOval(pt2.x * 100 + 50, pt2.y * 100 + 50, 20, 20);
		}
	}
}
