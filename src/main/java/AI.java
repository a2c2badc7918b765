/*
 * Chooses a computer move for the dots-and-boxes grid by look-ahead. The constructor records a
 * snapshot: box side counts, claimed-box totals per player and the list of still-open edges.
 * findNextMove then has nextLevel grow a Node tree of State moves, to a depth set by the
 * difficulty. traverse sums the leaf outcomes under each first move. The first move with the best
 * score is returned; a move scores +1 for the highest total of the mover's boxes and -1 for the
 * highest total of the opponent's.
 */
import java.awt.Point;
import java.util.ArrayList;

public class AI {

	/**
	 * Parallel lists: entry i of pts1 and entry i of pts2 are the two endpoints of one open edge,
	 * smaller endpoint first, because of the order the constructor scans in; nextLevel removes and
	 * reinserts entries while it recurses.
	 */
	private ArrayList<Point> pts1;
	private ArrayList<Point> pts2;
	private int player1claimed;
	private int player2claimed;
	private boolean isPlayer1Turn;
	/**
	 * Sides drawn per box, indexed [x][y]; only the part matching the size of the caller's array
	 * is filled in.
	 */
	private int boxes[][] = new int[4][4];
	private int difficulty;
	private int levelCount;

	/**
	 * Leaf tallies for the subtree under one first move; findNextMove zeroes them before each
	 * traverse call.
	 */
	private int totalWins;
	private int totalClaimed;
	private int totalLost;
	private int totalUnclaimed;

	/**
	 * Only point pairs whose isEdgeClaimed entry is false become moves, so the caller must mark
	 * every pair that is not a grid edge as claimed; isBoxClaimed values 1 and 2 count toward
	 * player 1 and player 2.
	 */
	public AI(boolean isEdgeClaimed[][][][], int[][] boxes,
			int isBoxClaimed[][], boolean isPlayer1Turn) {
		pts1 = new ArrayList<Point>();
		pts2 = new ArrayList<Point>();

		for (int i = 0; i < boxes.length; i++)
			for (int j = 0; j < boxes[0].length; j++)
				this.boxes[i][j] = boxes[i][j];

		this.isPlayer1Turn = isPlayer1Turn;
		player1claimed = 0;
		player2claimed = 0;
		levelCount = 0;

		for (int i = 0; i < isBoxClaimed.length; i++)
			for (int j = 0; j < isBoxClaimed[0].length; j++) {
				if (isBoxClaimed[i][j] == 1)
					player1claimed++;
				else if (isBoxClaimed[i][j] == 2)
					player2claimed++;
			}

		// The order of this scan fixes the order of pts1, and so the child index each candidate
		// move gets under the root.
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				for (int k = 0; k < 4; k++)
					for (int l = 0; l < 4; l++)
						if (isEdgeClaimed[i][j][k][l] == false) {
							pts1.add(new Point(i, j));
							pts2.add(new Point(k, l));
						}
	}

	/**
	 * The root State carries no edge (-1 coordinates) and its level is diff; its children are the
	 * candidate moves in pts1 order. At least one open edge is needed, or getChild(0) at the end
	 * throws IndexOutOfBoundsException.
	 */
	public State findNextMove(int diff) {
		difficulty = diff;
		Node currNode = new Node(new State(-1, -1, -1, -1, isPlayer1Turn,
				player1claimed, player2claimed), difficulty);

		// clone copies only the outer array, so the rows stay shared with the field; nextLevel
		// only reads its boxes argument and writes to its own currBox.
		nextLevel(currNode, boxes.clone(), isPlayer1Turn);

		ArrayList<Integer> maxClaimedIndex = new ArrayList<Integer>();
		int maxClaimed = 0;

		ArrayList<Integer> maxWinIndex = new ArrayList<Integer>();
		int maxWin = 0;

		ArrayList<Integer> maxLostIndex = new ArrayList<Integer>();
		int maxLost = 0;

		ArrayList<Integer> maxUnclaimedIndex = new ArrayList<Integer>();
		int maxUnclaimed = 0;

		// For each tally, keeps the indices tied at the maximum; a tie joins only when that
		// maximum is above zero, so a tally that is zero for every move leaves its list empty.
		for (int i = 0; i < currNode.getNumChild(); i++) {

			totalWins = totalClaimed = totalLost = totalUnclaimed = 0;

			traverse(currNode.getChild(i));

			if (maxClaimed < totalClaimed) {
				maxClaimed = totalClaimed;
				maxClaimedIndex.clear();
				maxClaimedIndex.add(i);
			} else if (maxClaimed != 0 && maxClaimed == totalClaimed) {
				maxClaimedIndex.add(i);
			}

			if (maxWin < totalWins) {
				maxWin = totalWins;
				maxWinIndex.clear();
				maxWinIndex.add(i);
			} else if (maxWin != 0 && maxWin == totalWins) {
				maxWinIndex.add(i);
			}

			if (maxLost < totalLost) {
				maxLost = totalLost;
				maxLostIndex.clear();
				maxLostIndex.add(i);
			} else if (maxLost != 0 && maxLost == totalLost) {
				maxLostIndex.add(i);
			}

			if (maxUnclaimed < totalUnclaimed) {
				maxUnclaimed = totalUnclaimed;
				maxUnclaimedIndex.clear();
				maxUnclaimedIndex.add(i);
			} else if (maxUnclaimed != 0 && maxUnclaimed == totalUnclaimed) {
				maxUnclaimedIndex.add(i);
			}
		}

		// One slot per child, since nextLevel leaves pts1 at its starting size. Example: claimed
		// totals 2,5,5 and unclaimed totals 3,3,1 give maxClaimedIndex {1,2} and maxUnclaimedIndex
		// {0,1}, so the scores are -1,0,+1 and move 2 is chosen.
		int[] score = new int[pts1.size()];

		for (int i = 0; i < score.length; i++) {
			if (maxUnclaimedIndex.contains(i))
				score[i]--;
			if (maxClaimedIndex.contains(i))
				score[i]++;
		}

		// Strict > keeps the lowest index among equal scores, so when every score is 0 the first
		// open edge is returned.
		int maxScore = Integer.MIN_VALUE;
		int maxIndex = 0;

		for (int i = 0; i < score.length; i++) {
			if (score[i] > maxScore) {
				maxScore = score[i];
				maxIndex = i;
			}
		}

		return currNode.getChild(maxIndex).data;
	}

	/**
	 * Depth-first; only leaves are counted, each judged for the side that moves at the root (the
	 * field, not the leaf's own turn flag). Five claimed boxes count as a win; otherwise five for
	 * the opponent count as a loss.
	 */
	private void traverse(Node current) {
		if (current.getNumChild() > 0) {
			for (int i = 0; i < current.getNumChild(); i++)
				traverse(current.getChild(i));
		} else {
			if (isPlayer1Turn) {
				totalClaimed += current.data.getPlayer1claimed();
				totalUnclaimed += current.data.getPlayer2claimed();

				if (current.data.getPlayer1claimed() >= 5)
					totalWins++;
				else {
					if (current.data.getPlayer2claimed() >= 5)
						totalLost++;
				}
			} else {
				totalClaimed += current.data.getPlayer2claimed();
				totalUnclaimed += current.data.getPlayer1claimed();

				if (current.data.getPlayer2claimed() >= 5)
					totalWins++;
				else {
					if (current.data.getPlayer1claimed() >= 5)
						totalLost++;
				}
			}
		}
	}

	/**
	 * A root at level d gives trees d+1 moves deep. At difficulty 1 the root (level 1) recurses
	 * into children at level 0, and their children (level -1) stay leaves.
	 */
	private void nextLevel(Node current, int boxes[][], boolean isPlayer1Turn) {
		boolean hasNewBox = false;
		boolean isP1TurnSave = isPlayer1Turn;
		int[][] currBox = new int[4][4];

		for (int i = 0; i < pts1.size(); i++) {
			Point pt1 = pts1.get(i);
			Point pt2 = pts2.get(i);
			// The previous iteration may have flipped the local turn flag, so each edge starts
			// from the mover at this node.
			isPlayer1Turn = isP1TurnSave;

			for (int j = 0; j < boxes.length; j++)
				for (int k = 0; k < boxes[0].length; k++) {
					currBox[j][k] = boxes[j][k];
				}

			// The child starts from the parent's totals, so totals add up along the path; it lands
			// at index i, matching edge i.
			current.addChild(new Node(new State(pt1.x, pt1.y, pt2.x, pt2.y,
					isPlayer1Turn, current.data.getPlayer1claimed(),
					current.data.getPlayer2claimed()), current.getLevel() - 1));

			hasNewBox = false;

			// Same x: the edge runs from (x,y) to (x,y+1) and borders box (x-1,y) when x>0 and box
			// (x,y) when x<3; the fourth side drawn completes a box.
			if (pt1.x == pt2.x) {
				if (pt1.x > 0) {
					if (currBox[pt1.x - 1][pt1.y] < 4) {
						currBox[pt1.x - 1][pt1.y]++;
						if (currBox[pt1.x - 1][pt1.y] == 4) {
							current.getChild(i).data.incrementScore();
							hasNewBox = true;
						}
					}
				}

				if (pt1.x < 3) {
					if (currBox[pt1.x][pt1.y] < 4) {
						currBox[pt1.x][pt1.y]++;
						if (currBox[pt1.x][pt1.y] == 4) {
							current.getChild(i).data.incrementScore();
							hasNewBox = true;
						}
					}
				}
			} else {
				// Same y: the edge runs from (x,y) to (x+1,y) and borders box (x,y-1) when y>0 and
				// box (x,y) when y<3.
				if (pt1.y > 0) {
					if (currBox[pt1.x][pt1.y - 1] < 4) {
						currBox[pt1.x][pt1.y - 1]++;
						if (currBox[pt1.x][pt1.y - 1] == 4) {
							current.getChild(i).data.incrementScore();
							hasNewBox = true;
						}
					}
				}

				if (pt1.y < 3) {
					if (currBox[pt1.x][pt1.y] < 4) {
						currBox[pt1.x][pt1.y]++;
						if (currBox[pt1.x][pt1.y] == 4) {
							current.getChild(i).data.incrementScore();
							hasNewBox = true;
						}
					}
				}
			}

			// Completing a box keeps the same side moving, so the next ply may belong to the same
			// player.
			if (hasNewBox == false)
				isPlayer1Turn = !isPlayer1Turn;

			// Removing edge i keeps deeper plies from reusing it. Reinserting it at i restores the
			// starting order for later iterations. With one edge left the node stays a leaf.
			if (current.getLevel() > 0 && pts1.size() > 1) {
				pts1.remove(i);
				pts2.remove(i);
				nextLevel(current.getChild(i), currBox.clone(), isPlayer1Turn);
				pts1.add(i, pt1);
				pts2.add(i, pt2);
			}
		}
	}
}
