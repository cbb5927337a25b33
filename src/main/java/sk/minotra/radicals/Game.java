/*
 * Runs an endless game in which rows of wall cells scroll down the game area, each row with one
 * open column, and the character slides left or right to pass through the openings. restartGame
 * sizes the grid and builds the rows. Each update then moves the rows through updateWorld, which
 * recycles rows that leave the bottom, counts score and tests collisions through checkGameOver,
 * while pointer events set the flags that drive moveLeft and moveRight. Row y and character x are
 * kept in fixed point so fractional speeds accumulate across frames. restartGame must run before
 * update or paint, since it allocates the grids.
 */
package sk.minotra.radicals;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.radicals.rms.RMSHandler;
import sk.minotra.radicals.text.PreparedText;
import sk.minotra.radicals.util.Particles;
import sk.minotra.radicals.util.RandomNum;
import sk.minotra.radicals.util.Rectangle;

public class Game implements RMSHandler{
	
	private static final int _STATUS_INITLEVEL = 0;
	
	private static final int _STATUS_READY = 1;
	
	private static final int _STATUS_LEVELDONE = 2;
	
	private static final int _STATUS_GAMEOVER = 3;
	
	/**
	 * Holds the area passed to the last restartGame; cell x positions and the row recycle limit
	 * are measured against it.
	 */
	public static Rectangle rectGameArea;
		
	private Sprite _sprWallHor1;
	private Sprite _sprWallHor2;
	private Sprite _sprWallVer;
	
	private Sprite _sprChar;
	
	private int _iStatus;
	
	private PreparedText _tapToStart;
	
	private Rectangle _rectTxt;
	
	/**
	 * Scratch rectangle reused by checkGameOver for each wall strip it tests; restartGame creates
	 * it.
	 */
	Rectangle _tmpR;
	
	private Rectangle[][] _rectWorld;
	/**
	 * Cell kinds: 0 is a closed cell in a row with side walls and 1 is that row's opening; 2 is a
	 * closed cell in a row without side walls and 3 is its opening. A row gets 2 and 3 when its
	 * opening lies more than two columns from the previous row's opening, and odd values always
	 * mark the opening.
	 */
	private int[][] _iWorld;
	/**
	 * Only column 0 is used, as a per-row flag that is set once the row has scored and cleared by
	 * resetRow.
	 */
	private int[][] _iScores;
	private Rectangle _rectChar;
	
	private int _iScore;
	
	private boolean _startMoveLeft = false;
	private boolean _startMoveRight = false;
	
	/**
	 * Only the column count is recomputed per game; the row count stays at ten.
	 */
	private int TOTAL_ROW = 10;
	private int TOTAL_COL = 10;
	
	private int _iOffsetX = 0;
	
	/**
	 * Character step per frame in quarter pixels, set to WIDTH/9 by restartGame; a 240-wide screen
	 * gives 26, about 6.5 pixels.
	 */
	private int _iTmpShift = 50;
	
	/**
	 * Character x in quarter pixels; the pixel x is this value shifted right by 2.
	 */
	private int _iTmpPositionX = 0;
	/**
	 * Row y values with 9 fraction bits, advanced each frame and shifted back to pixels for the
	 * cells.
	 */
	private int[] _iRowPositionY;
	
	private int _iTmpDefaultPositionX;
	private int[] _iTmpDefaultPositionXw;
	
	/**
	 * Row speed per frame in 1/512 pixels; 2048 means 4 pixels per frame until restartGame picks a
	 * value from the mode.
	 */
	private int _iTmpShiftW = 2048;
	
	private boolean _pressed = false;
	
	/**
	 * Its x holds the position before the last move and its width the distance moved.
	 */
	private Rectangle _rectCharLastMove;
	
	public Game(){
		init();
	}
	
	private void init(){
		_tapToStart = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
		
		_sprWallHor1 = Resources.resSprs[Resources._SPR_WALL_HOR_1];
		_sprWallHor2 = Resources.resSprs[Resources._SPR_WALL_HOR_2];
		_sprWallVer = Resources.resSprs[Resources._SPR_WALL_VER];
		
		_sprChar = Resources.resSprs[Resources._SPR_CHARACTER];
	}
	
	
	/**
	 * Mode 0 sets the row speed to HEIGHT*4, mode 1 to HEIGHT*6 and mode 2 to about HEIGHT*2.5,
	 * all in 1/512 pixels; on a 320-high screen mode 0 moves 1280/512 = 2.5 pixels a frame. Any
	 * other mode keeps the previous speed, including one raised during an earlier game.
	 */
	public void restartGame(Rectangle _rectArea, int game_mode){
		if(game_mode == 0) {
			_iTmpShiftW = (MainCanvas.HEIGHT << 2);
		}
		
		if(game_mode == 1) {
			_iTmpShiftW = (MainCanvas.HEIGHT << 2) + (MainCanvas.HEIGHT << 1);
		}
		
		if(game_mode == 2) {
			_iTmpShiftW = (MainCanvas.HEIGHT << 1) + (MainCanvas.HEIGHT >> 1);
		}
		
		init();
		
		_tmpR = new Rectangle(0, 0, 0, 0);
		
		// Column count is the area width over the wall cell width, e.g. 240 / 24 = 10; any
		// remainder on the right is left uncovered.
		TOTAL_COL = _rectArea.width / _sprWallHor1.getWidth();
		
		_rectWorld = new Rectangle[TOTAL_COL][TOTAL_ROW];
		_iWorld = new int[TOTAL_COL][TOTAL_ROW];
		_iScores = new int[TOTAL_COL][TOTAL_ROW];
		_iRowPositionY = new int[TOTAL_ROW]; 
		
		_iStatus = _STATUS_INITLEVEL;
		
		_tapToStart = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
		
		_rectTxt = new Rectangle(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		
		// The character is a square as wide as its sprite, centred horizontally and placed just
		// below the middle of the area.
		_rectChar = new Rectangle(_rectArea.width / 2 - _sprChar.getWidth() / 2, _rectArea.height / 2 + _sprChar.getWidth() / 2, _sprChar.getWidth(), _sprChar.getWidth());
		_rectCharLastMove = new Rectangle(_rectArea.width / 2 - _sprChar.getWidth() / 2, _rectArea.height / 2 + _sprChar.getWidth() / 2, _sprChar.getWidth(), _sprChar.getWidth());
		_iTmpDefaultPositionX = _iTmpPositionX = _rectChar.x << 2;
		_iTmpShift = MainCanvas.WIDTH / 9;
		
		_tapToStart.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_EASY), MainCanvas.WIDTH);
		_tapToStart.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MEDIUM),  MainCanvas.WIDTH);
		
		
		// Must be set before createWorld, which places the rows relative to this area.
		rectGameArea = _rectArea;
		createWorld();
		endMoveLeft();
		endMoveRight();
		
		_iScore = 0;
				
		_iStatus = _STATUS_READY;
	}
	
	private void prepareGameArea(){
		
	}
	
	/**
	 * Stacks rows upward, starting eight vertical-sprite heights above the area top, each row two
	 * sprite heights tall, so row 0 is lowest and enters view first. Each row gets one opening at
	 * a random column.
	 */
	private void createWorld() {
		int _iX, _iY;
		int setPos = 0;
		int lastEmpty = -1;
		int wall = 0;
		
		for(_iY = 0; _iY < TOTAL_ROW; _iY++) {
			
			int freePos = RandomNum.getRandomInt(TOTAL_COL, 0);
			
			// Negative random values are flipped so the opening index is not negative.
			if (freePos < 0) freePos *=(-1);
			
			if(lastEmpty == -1) {
				lastEmpty = freePos;
			} else {
				// A jump of more than two columns makes this a 2/3 row, whose edges have no
				// side-wall collision, so the edge wrap in moveLeft and moveRight can carry the
				// character across.
				if(Math.abs(freePos - lastEmpty) > 2) {
					wall = 2;
				}
				
				lastEmpty = freePos;
			}
			
			for(_iX = 0; _iX < TOTAL_COL; _iX++) {
				
				_rectWorld[_iX][_iY] = new Rectangle(rectGameArea.x + _sprWallHor1.getWidth() * _iX, rectGameArea.y - (_sprWallVer.getHeight() << 3) - ((_sprWallVer.getHeight() << 1) * _iY), _sprWallHor1.getWidth(), _sprWallVer.getHeight() << 1);
				
				// row position kept in fixed point
				_iRowPositionY[_iY] = _rectWorld[_iX][_iY].y << 9;
				
				if(_iX == freePos && setPos == 0) {
					_iWorld[_iX][_iY] = wall + 1;
					
					setPos++;
				} else {
					_iWorld[_iX][_iY] = wall;
				}
			}
			
			setPos = 0;
			wall = 0;
		}
	}

	/**
	 * Rows move in every status, but the character moves only while the game is not over. A
	 * particle is emitted at the character's centre each frame, leaving a trail.
	 */
	public void update(long lastRunLenght) {
		switch (_iStatus) {
			case _STATUS_READY:
				
				checkScore();
				
				break;
			default:
				;
		}
		
		updateWorld();
		
		if (_iStatus != _STATUS_GAMEOVER) {
			if(_startMoveLeft) {
				moveLeft();
			}
			
			if(_startMoveRight) {
				moveRight();
			}
		}
		
		Particles.update();
		Particles.createParticle(_rectChar.getCenterX(), _rectChar.getCenterY(), 0, 50, RandomNum.getRandomInt(+5, -5), 0, 3, 0xffffff, RandomNum.getRandomUInt(10), 0);
    }

	/**
	 * Adds the row speed to each row's fixed-point y and copies the pixel value into all its
	 * cells. Collision is tested before and after each cell moves, and the first hit returns at
	 * once, so later rows keep their position for that frame. A row whose cells fall below the
	 * area height is recycled once by resetRow.
	 */
	private void updateWorld() {
		int _iX;
		int _iY;
		int _iCheck = 0;
		int _iReset = 0;
		
		for(_iY = 0; _iY < TOTAL_ROW; _iY++) {
			_iRowPositionY[_iY] += _iTmpShiftW;
			
			for(_iX = 0; _iX < TOTAL_COL; _iX++) {
				if(checkGameOver(_iX, _iY)){
					return;
				}
				_rectWorld[_iX][_iY].y = _iRowPositionY[_iY] >> 9;
				
				if(checkGameOver(_iX, _iY)){
					return;
				}
				
				if(_rectWorld[_iX][_iY].y > rectGameArea.height && _iReset == 0) {
					resetRow(_iY);
					
					_iReset++;
				}
			}
			
			// A row scores once, when it passes half the screen height; every 30th point adds 32
			// to the speed, i.e. 1/16 pixel more per frame.
			if(_rectWorld[0][_iY].y > MainCanvas.HEIGHT >> 1 && _iCheck == 0 && _iScores[0][_iY] == 0) {
				_iScore++;
				
				_iScores[0][_iY] = 1;
				
				_iCheck++;
				
				if(_iScore % 30 == 0) {
					_iTmpShiftW +=32;
				}
			}
			
			_iReset = 0;
			_iCheck = 0;
		}
	}
	
	/**
	 * First tests the cell's horizontal bar, as tall as the horizontal sprite: overlap with a
	 * kind-0 cell ends the game, as does a corner or centre of either rectangle inside the other
	 * for a kind-0 or kind-2 cell. The edge columns then test their vertical wall strip, two
	 * sprite heights tall, which ends the game unless the row is a 2/3 row. The first hit sets the
	 * game-over status and returns true.
	 */
	private boolean checkGameOver(int _iX, int _iY) {
		_tmpR.x = _rectWorld[_iX][_iY].x;
		_tmpR.y = _rectWorld[_iX][_iY].y;
		_tmpR.width = _rectWorld[_iX][_iY].width;
		_tmpR.height = _sprWallHor1.getHeight();
		
		if(_tmpR.intersects(_rectChar) && _iWorld[_iX][_iY] == 0) {
			
			_iStatus = _STATUS_GAMEOVER;
			
			return true;
		} else if(_tmpR.contains(_rectChar.x, _rectChar.y) && (_iWorld[_iX][_iY] == 0 || _iWorld[_iX][_iY] == 2)) {
			
			_iStatus = _STATUS_GAMEOVER;
			
			return true;
		} else if(_tmpR.contains(_rectChar.x + _rectChar.width, _rectChar.y + _rectChar.height) && (_iWorld[_iX][_iY] == 0 || _iWorld[_iX][_iY] == 2)) {
			
			_iStatus = _STATUS_GAMEOVER;
			
			return true;
		} else if(_tmpR.contains(_rectChar.getCenterX(), _rectChar.getCenterY()) && (_iWorld[_iX][_iY] == 0 || _iWorld[_iX][_iY] == 2)) {
			 
			_iStatus = _STATUS_GAMEOVER;
			
			return true;
		} else if(_rectChar.contains(_tmpR.x, _tmpR.y) && (_iWorld[_iX][_iY] == 0 || _iWorld[_iX][_iY] == 2)) {
			
			_iStatus = _STATUS_GAMEOVER;
			
			return true;
		} else if(_rectChar.contains(_tmpR.getCenterX(), _tmpR.getCenterY()) && (_iWorld[_iX][_iY] == 0 || _iWorld[_iX][_iY] == 2)) {
			
			_iStatus = _STATUS_GAMEOVER;
			
			return true;
		}
		
		// The left wall strip starts at the row's left edge.
		if(_iX == 0) {
			_tmpR.x = _rectWorld[_iX][_iY].x;
			_tmpR.y = _rectWorld[_iX][_iY].y;
			_tmpR.width = _sprWallVer.getWidth();
			_tmpR.height = _sprWallVer.getHeight() << 1;
			
			if(_tmpR.intersects(_rectChar)) {
				if(_iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					
					_iStatus = _STATUS_GAMEOVER;
					
					return true;
				}
			} else if(_tmpR.contains(_rectChar.x, _rectChar.y)) {
				if(_iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					
					_iStatus = _STATUS_GAMEOVER;
					
					return true;
				}
			} else if(_tmpR.contains(_rectChar.getCenterX(), _rectChar.getCenterY())) {
				if(_iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					
					_iStatus = _STATUS_GAMEOVER;
					
					return true;
				}
			} else if(_rectChar.contains(_tmpR.x, _tmpR.y)) {
				if(_iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					
					_iStatus = _STATUS_GAMEOVER;
					
					return true;
				}
			} else if(_rectChar.contains(_tmpR.getCenterX(), _tmpR.getCenterY())) {
				if(_iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					
					_iStatus = _STATUS_GAMEOVER;
					
					return true;
				}
			}
		}
		
		if(_iX == TOTAL_COL - 1) {

			// The right wall strip sits flush with the right edge of the last cell.
			_tmpR.x = _rectWorld[_iX][_iY].x + _rectWorld[_iX][_iY].width - _sprWallVer.getWidth();
			_tmpR.y = _rectWorld[_iX][_iY].y;
			_tmpR.width = _sprWallVer.getWidth();
			_tmpR.height = _sprWallVer.getHeight() << 1;
			
			if(_tmpR.intersects(_rectChar)) {
				if(_iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					
					_iStatus = _STATUS_GAMEOVER;
					
					return true;
				}
			} else if(_tmpR.contains(_rectChar.x, _rectChar.y)) {
				if(_iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					
					_iStatus = _STATUS_GAMEOVER;
					
					return true;
				}
			} else if(_tmpR.contains(_rectChar.getCenterX(), _rectChar.getCenterY())) {
				if(_iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					
					_iStatus = _STATUS_GAMEOVER;
					
					return true;
				}
			} else if(_rectChar.contains(_tmpR.x, _tmpR.y)) {
				if(_iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					
					_iStatus = _STATUS_GAMEOVER;
					
					return true;
				}
			} else if(_rectChar.contains(_tmpR.getCenterX(), _tmpR.getCenterY())) {
				if(_iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					
					_iStatus = _STATUS_GAMEOVER;
					
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * Places the recycled row two vertical-sprite heights above the previously recycled row, which
	 * is now the topmost: row 0 goes above the last row, and any other row goes above the one
	 * before it. The previous opening is found by its odd value, with column 0 used if none is
	 * found. Score flags are cleared so the row can score again.
	 */
	private void resetRow(final int _iY) {
		int _iX;
		int setPos = 0;
		int wall = 0;
		int tmpIdx = 0;
		
		if(_iY == 0 ) {
			for(_iX = 0; _iX < TOTAL_COL; _iX++) {
				if(_iWorld[_iX][TOTAL_ROW - 1] % 2 == 1) {
					
					tmpIdx = _iX;
				}
			}
			
		} else {
			
			for(_iX = 0; _iX < TOTAL_COL; _iX++) {
				if(_iWorld[_iX][_iY - 1] % 2 == 1) {
					
					tmpIdx = _iX;
				}
			}
		}
		
		int freePos = RandomNum.getRandomInt(TOTAL_COL, 0);
		
		if (freePos < 0) freePos *=(-1);
		
		if(Math.abs(freePos - tmpIdx) > 2) {
			wall = 2;
		}
		
		for(_iX = 0; _iX < TOTAL_COL; _iX++) {
			
			if(_iY == 0 ) {
				_rectWorld[_iX][_iY] = new Rectangle(rectGameArea.x + _sprWallHor1.getWidth() * _iX, _rectWorld[_iX][TOTAL_ROW - 1].y - (_sprWallVer.getHeight() << 1), _sprWallHor1.getWidth(), _sprWallVer.getHeight() << 1);
			} else {
				_rectWorld[_iX][_iY] = new Rectangle(rectGameArea.x + _sprWallHor1.getWidth() * _iX, _rectWorld[_iX][_iY - 1].y - (_sprWallVer.getHeight() << 1), _sprWallHor1.getWidth(), _sprWallVer.getHeight() << 1);
			}
			
			_iRowPositionY[_iY] = _rectWorld[_iX][_iY].y << 9;
			
			if(_iX == freePos && setPos == 0) {
				_iWorld[_iX][_iY] = wall + 1;
				
				setPos++;
				
				System.out.println("_iWorld[_iX][_iY]: " + _iWorld[_iX][_iY]);
			} else {
				_iWorld[_iX][_iY] = wall;
				
				System.out.println("_iWorld[_iX][_iY]: " + _iWorld[_iX][_iY]);
			}
			
			_iScores[_iX][_iY] = 0;
		}
	}

	/**
	 * Walls are drawn first, then particles and the character on top of them.
	 */
	public void paint(Graphics g, int status) {
		paintWorld(g);
		paintCharacter(g);
		
		g.setColor(0x00ffffff);
	}
	
	/**
	 * Openings (kinds 1 and 3) are not drawn, and other cells draw their bar only when its bottom
	 * is at or below the screen top. Kind-0 rows get side walls at both edges, drawn from column 0
	 * and from the last column, each edge as two stacked vertical sprites matching the collision
	 * strip height.
	 */
	private void paintWorld(Graphics g) {
		int _iX;
		int _iY;

		for(_iX = 0; _iX < TOTAL_COL; _iX++) {
			for(_iY = 0; _iY < TOTAL_ROW; _iY++) {

				_sprWallHor1.setPosition(_rectWorld[_iX][_iY].x, _rectWorld[_iX][_iY].y);

				if(_iWorld[_iX][_iY] == 1 || _iWorld[_iX][_iY] == 3) {
				} else {
					if ((_sprWallHor1.getY() + _rectWorld[_iX][_iY].height) >= 0)
						_sprWallHor1.paint(g);
					
					if(_iWorld[_iX][_iY] != 2) {
						if(_iX == 0) {
							_sprWallVer.setPosition(_rectWorld[0][_iY].x, _rectWorld[0][_iY].y);
							if ((_sprWallHor1.getY() + _rectWorld[_iX][_iY].height) >= 0)
								_sprWallVer.paint(g);
							
							_sprWallVer.setPosition(_rectWorld[0][_iY].x, _rectWorld[0][_iY].y + _sprWallVer.getHeight());
							if ((_sprWallHor1.getY() + _rectWorld[_iX][_iY].height) >= 0)
								_sprWallVer.paint(g);
							
							_sprWallVer.setPosition(_rectWorld[TOTAL_COL - 1][_iY].x + _rectWorld[TOTAL_COL - 1][_iY].width - _sprWallVer.getWidth(), _rectWorld[_iX][_iY].y);
							if ((_sprWallHor1.getY() + _rectWorld[_iX][_iY].height) >= 0)
								_sprWallVer.paint(g);
							
							_sprWallVer.setPosition(_rectWorld[TOTAL_COL - 1][_iY].x + _rectWorld[TOTAL_COL - 1][_iY].width - _sprWallVer.getWidth(), _rectWorld[_iX][_iY].y + _sprWallVer.getHeight());
							if ((_sprWallHor1.getY() + _rectWorld[_iX][_iY].height) >= 0)
								_sprWallVer.paint(g);
						}
						
						if(TOTAL_COL - 1 == _iX) {
							_sprWallVer.setPosition(_rectWorld[0][_iY].x, _rectWorld[0][_iY].y);
							if ((_sprWallHor1.getY() + _rectWorld[_iX][_iY].height) >= 0)
								_sprWallVer.paint(g);
							
							_sprWallVer.setPosition(_rectWorld[0][_iY].x, _rectWorld[0][_iY].y + _sprWallVer.getHeight());
							if ((_sprWallHor1.getY() + _rectWorld[_iX][_iY].height) >= 0)
								_sprWallVer.paint(g);
							
							_sprWallVer.setPosition(_rectWorld[TOTAL_COL - 1][_iY].x + _rectWorld[TOTAL_COL - 1][_iY].width - _sprWallVer.getWidth(), _rectWorld[_iX][_iY].y);
							if ((_sprWallHor1.getY() + _rectWorld[_iX][_iY].height) >= 0)
								_sprWallVer.paint(g);
							
							_sprWallVer.setPosition(_rectWorld[TOTAL_COL - 1][_iY].x + _rectWorld[TOTAL_COL - 1][_iY].width - _sprWallVer.getWidth(), _rectWorld[_iX][_iY].y + _sprWallVer.getHeight());
							if ((_sprWallHor1.getY() + _rectWorld[_iX][_iY].height) >= 0)
								_sprWallVer.paint(g);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Particles are painted before the sprite so the character stays on top.
	 */
	private void paintCharacter(Graphics g) {
		_sprChar.setPosition(_rectChar.x, _rectChar.y);
		
		Particles.paint(g, 0);
		
		_sprChar.paint(g);
	}

	private void checkScore() {
	}

	/**
	 * Moves from the init status to ready, though restartGame already ends in ready.
	 */
	public void rotate() {
		if(_iStatus == _STATUS_INITLEVEL) {
		
			_iStatus = _STATUS_READY;
		}
	}
	
	public void DragOrDrop() {
	}

	
	/**
	 * A press in the left half of the area moves left and anywhere else moves right; the flags
	 * exclude each other, so a new press replaces the previous direction.
	 */
	public void pointerPressed(final int x, final int y){
		_pressed = true;
		
		if(x < rectGameArea.width >> 1) {
			startMoveLeft();
		} else {
			startMoveRight();
		}
	}
	
	/**
	 * A release stops both directions, but only after a press was seen.
	 */
	public void pointerReleased(final int x, final int y){
		if(_pressed) {
			
			endMoveLeft();
			endMoveRight();
			
			_pressed = false;
		}
	}
	
	public int getScore() {
		return _iScore;
	}
	
	public boolean isGameOver() {
		return _iStatus == _STATUS_GAMEOVER;
	}
	
	public boolean isLevelDone() {
		return _iStatus == _STATUS_LEVELDONE;
	}
	
	public boolean isInitGame() {
		return _iStatus == _STATUS_INITLEVEL;
	}
	
	/**
	 * Leaving past the left edge wraps the character to the right edge. _rectCharLastMove holds the
	 * previous x, and its width holds the distance moved this frame.
	 */
	public void moveLeft() {
		_iTmpPositionX -= _iTmpShift;
		
		_rectCharLastMove.x = _rectChar.x;
		
		_rectChar.x = _iTmpPositionX >> 2;
		
		_rectCharLastMove.width = _rectCharLastMove.x - _rectChar.x;
		
		if(_rectChar.x < rectGameArea.x) {
			_rectChar.x = rectGameArea.width;
			
			_rectCharLastMove.x = _rectChar.x;
			
			_iTmpDefaultPositionX = _iTmpPositionX = _rectChar.x << 2;
			
			_rectCharLastMove.width = _rectCharLastMove.x - _rectChar.x;
		}
	}
	
	/**
	 * Mirror of moveLeft: past the right edge the character wraps to the area's left x.
	 */
	public void moveRight() {
		_iTmpPositionX += _iTmpShift;
		
		_rectCharLastMove.x = _rectChar.x;
		
		_rectChar.x = _iTmpPositionX >> 2;
		
		_rectCharLastMove.width = _rectChar.x - _rectCharLastMove.x;
		
		if(_rectChar.x > rectGameArea.width) {
			_rectChar.x = rectGameArea.x;
			
			_rectCharLastMove.x = _rectChar.x;
			
			_iTmpDefaultPositionX = _iTmpPositionX = _rectChar.x << 2;
			
			_rectCharLastMove.width = _rectChar.x - _rectCharLastMove.x;
		}
	}
	
	/**
	 * Movement repeats on each update until the matching end call or a release.
	 */
	public void startMoveLeft() {
		_startMoveLeft = true;
		_startMoveRight = false;
	}
	
	public void startMoveRight() {
		_startMoveLeft = false;
		_startMoveRight = true;
	}
	
	public void endMoveLeft() {
		_startMoveLeft = false;
	}

	public void endMoveRight() {
		_startMoveRight = false;
	}

	public void save(DataOutputStream dos, String rmsName) throws IOException {
		
	}

	public void load(DataInputStream dis, String rmsName) throws IOException {
		
	}

	public void setDefault(DataOutputStream dos, String rmsName)
			throws IOException {
		
	}
	
}
