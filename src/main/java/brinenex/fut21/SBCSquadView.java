/*
 * Shows a squad-building challenge on top of the inherited squad view. A slide-up panel lists the
 * challenge's requirements with pass or fail dots and holds a submit button. checkRequirements
 * tallies the starting eleven into three parallel lists that onDraw and the submit logic read, so
 * setInfoandReward must supply the challenge entity before the view draws or takes touches.
 * onTouchEvent lifts a card out of the squad array while it is dragged, previews the chemistry
 * change over each slot, and hands the drop to touchDownOnCard. A valid submit stores the rewards
 * and completion flags in TinyDB, removes the used players and finishes the hosting activity.
 */
package brinenex.fut21;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adds challenge checking, the requirements panel and squad submission to the inherited drag,
 * bench and formation handling.
 */
public class SBCSquadView extends SquadView {
	/**
	 * Point of the last ACTION_DOWN; ACTION_MOVE sets moved once the finger is more than width/70
	 * from it.
	 */
	int downX, downY;
	boolean moved = false;
	/**
	 * True while the finger is inside the submit button box; ACTION_MOVE clears it when the finger
	 * leaves, which cancels the press.
	 */
	boolean exchangeTouched = false;
	/**
	 * Set by a successful submit so a later release cannot grant the rewards a second time.
	 */
	boolean exchanged = false;
	/**
	 * Index i of requirements, requirementsBooleans and requirementsInts all describe one
	 * requirement: its label, whether it is met, and the squad's actual value.
	 */
	ArrayList<String> requirements;
	ArrayList<Boolean> requirementsBooleans;
	ArrayList<Integer> requirementsInts;
	SbcEntity sbcInfo;
	Player reward;
	/**
	 * Holds the red4 colour, used for the dot of an unmet requirement; the two grays colour the
	 * idle submit button and its disabled text.
	 */
	int red3;
	int grayExchange;
	int grayExchange2;
	TinyDB tinyDB;
	SbcDatabase sbcdb;

	/**
	 * Pairs a stored card type string with the label shown in the panel; getcardType scans it in
	 * order, and a type not listed here is shown as "Special".
	 */
	String[][] cardTypeArray = {
			{"fut21 gold nif", "Rare"},
			{"fut21 gold non-rare nif", "Nonrare"},
			{"fut21 gold icon", "Icon"},
			{"fut21 gold if", "Inform"},
			{"fut21 gold otw", "OTW"},
			{"fut21 gold champions-league", "Champions League Rare"},
			{"fut21 gold champions-league-common", "Champions League Nonrare"},
			{"fut21 gold conmebol-libertadores", "Conmebol Libertadores"},
			{"fut21 gold totw-moments", "Inform Moments"},
			{"fut21 gold tots", "TOTS"}
	};


	/**
	 * Leaves the colours, tinyDB and sbcdb unset; only the two-argument constructor fills them.
	 */
	public SBCSquadView(Context context) {
		super(context);
	}

	public SBCSquadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		red3 = ContextCompat.getColor(mcontext, R.color.red4);
		grayExchange = ContextCompat.getColor(mcontext, R.color.grayButton);
		grayExchange2 = ContextCompat.getColor(mcontext, R.color.grayButton2);
		tinyDB = new TinyDB(mcontext);
		sbcdb = MyApplication.getSbcDb();
		PackStoreActivity.Pack.setHashmap(context);
	}

	/**
	 * Stores only the challenge entity; the reward field is not assigned here.
	 */
	public void setInfoandReward(SbcEntity sbcInfo) {
		this.sbcInfo = sbcInfo;
	}

	/**
	 * Rebuilds all three requirement lists from scratch. Only slots 0 to 10 are counted, so bench
	 * cards never help or hurt. Each requirement the entity defines, meaning its field is
	 * non-null, appends exactly one entry to each list, which keeps the lists the same length and
	 * aligned. The order of the checks below fixes the row order drawn in the panel.
	 */
	public void checkRequirements() {
		requirements = new ArrayList<>();
		requirementsBooleans = new ArrayList<>();
		requirementsInts = new ArrayList<>();
		HashMap<Integer, Integer> leagueCounts = new HashMap<>();
		HashMap<Integer, Integer> clubCounts = new HashMap<>();
		HashMap<Integer, Integer> nationCounts = new HashMap<>();
		HashMap<String, Integer> cardTypeCounts = new HashMap<>();
		HashMap<Integer, Integer> yearCounts = new HashMap<>();
		int numberInSquad = 0;
		int rareCount = 0;
		for (int j = 0; j < 11; j++) {
			if (squad[j] != null) {
				numberInSquad++;
				// A card counts as rare unless its type contains "common" or "non-rare"; "fut21
				// gold champions-league-common" therefore counts as non-rare.
				if (!squad[j].cardType.contains("common") && !squad[j].cardType.contains("non-rare")) {
					rareCount++;
				}
				// Each map counts players per distinct key. A key missing later means zero players
				// of that kind, and the map's size is the number of distinct values.
				if (!cardTypeCounts.containsKey(squad[j].cardType)) {
					cardTypeCounts.put(squad[j].cardType, 1);
				} else
					cardTypeCounts.put(squad[j].cardType, cardTypeCounts.get(squad[j].cardType) + 1);

				if (!leagueCounts.containsKey(squad[j].league)) {
					leagueCounts.put(squad[j].league, 1);
				} else
					leagueCounts.put(squad[j].league, leagueCounts.get(squad[j].league) + 1);

				if (!clubCounts.containsKey(squad[j].club)) {
					clubCounts.put(squad[j].club, 1);
				} else {
					clubCounts.put(squad[j].club, clubCounts.get(squad[j].club) + 1);
				}
				if (!nationCounts.containsKey(squad[j].nation)) {
					nationCounts.put(squad[j].nation, 1);
				} else {
					nationCounts.put(squad[j].nation, nationCounts.get(squad[j].nation) + 1);
				}
				if (!yearCounts.containsKey(squad[j].year)) {
					yearCounts.put(squad[j].year, 1);
				} else
					yearCounts.put(squad[j].year, yearCounts.get(squad[j].year) + 1);
			}
		}
		if (sbcInfo.numberOfPlayers != null) {
			requirements.add("Number of players in the Squad: " + sbcInfo.numberOfPlayers);
			requirementsBooleans.add(numberInSquad == sbcInfo.numberOfPlayers);
			requirementsInts.add(numberInSquad);
		}
		if (sbcInfo.chemistry != null) {
			// A chemistry of 100 gets an exact wording, but the check is still at least, so it
			// passes only at 100 or above.
			if (sbcInfo.chemistry == 100)
				requirements.add("Team Chemistry: 100");
			else
				requirements.add("Team Chemistry: Min. " + sbcInfo.chemistry);
			// Reads the inherited chemistry and rating as they stand; this method does not
			// recompute them.
			requirementsBooleans.add(chemistry >= sbcInfo.chemistry);
			requirementsInts.add(chemistry);
		}
		if (sbcInfo.rating != null) {
			requirements.add("Team Overall Rating: Min. " + sbcInfo.rating);
			requirementsBooleans.add(rating >= sbcInfo.rating);
			requirementsInts.add(rating);
		}
		if (sbcInfo.rares != null) {
			requirements.add("Rare Players: Min. " + sbcInfo.rares);
			requirementsBooleans.add(rareCount >= sbcInfo.rares);
			requirementsInts.add(rareCount);
		}
		if (sbcInfo.fromOneLeague != null) {
			requirements.add("Players from one league: Max. " + sbcInfo.fromOneLeague);
			// Finds the largest number of players sharing one league. For counts {4, 3, 2} this
			// gives 4, which fails a maximum of 3. An empty squad leaves it at 0, which passes.
			int j = 0;
			for (int i = 0; i < leagueCounts.size(); i++) {
				if ((int) leagueCounts.values().toArray()[i] > j) {
					j = (int) leagueCounts.values().toArray()[i];
				}
			}
			requirementsBooleans.add(j <= sbcInfo.fromOneLeague);
			requirementsInts.add(j);
		}
		if (sbcInfo.leagues != null) {
			requirements.add("Leagues: Min. " + sbcInfo.leagues);
			// The number of distinct leagues is the map size; three players from three leagues
			// give 3.
			requirementsBooleans.add(leagueCounts.size() >= sbcInfo.leagues);
			requirementsInts.add(leagueCounts.size());
		}
		if (sbcInfo.specificLeague != null) {
			// The league label takes element [1] of its leagueHash entry, while the club and
			// nation labels below use their hash entry as is.
			requirements.add(ListsAndArrays.leagueHash.get(sbcInfo.specificLeague)[1] + " players: Min " + sbcInfo.specificLeagueNum);
			// With no player from that league the row shows 0 and fails, whatever
			// specificLeagueNum is.
			if (leagueCounts.containsKey(sbcInfo.specificLeague)) {
				requirementsInts.add(leagueCounts.get(sbcInfo.specificLeague));
				requirementsBooleans.add(leagueCounts.get(sbcInfo.specificLeague) >= sbcInfo.specificLeagueNum);
			} else {
				requirementsInts.add(0);
				requirementsBooleans.add(false);
			}
		}
		if (sbcInfo.fromOneClub != null) {
			requirements.add("Players from one club: Max. " + sbcInfo.fromOneClub);
			int j = 0;
			for (int i = 0; i < clubCounts.size(); i++) {
				if ((int) clubCounts.values().toArray()[i] > j) {
					j = (int) clubCounts.values().toArray()[i];
				}
			}
			requirementsBooleans.add(j <= sbcInfo.fromOneClub);
			requirementsInts.add(j);
		}
		if (sbcInfo.clubs != null) {
			requirements.add("Clubs: Min. " + sbcInfo.clubs);
			requirementsBooleans.add(clubCounts.size() >= sbcInfo.clubs);
			requirementsInts.add(clubCounts.size());
		}
		if (sbcInfo.specificClub != null) {
			requirements.add(ListsAndArrays.clubHash.get(sbcInfo.specificClub) + " players: Min " + sbcInfo.specificClubNum);
			if (clubCounts.containsKey(sbcInfo.specificClub)) {
				requirementsInts.add(clubCounts.get(sbcInfo.specificClub));
				requirementsBooleans.add(clubCounts.get(sbcInfo.specificClub) >= sbcInfo.specificClubNum);
			} else {
				requirementsInts.add(0);
				requirementsBooleans.add(false);
			}
		}
		if (sbcInfo.fromOneNation != null) {
			requirements.add("Players from one nation: Max. " + sbcInfo.fromOneNation);
			int j = 0;
			for (int i = 0; i < nationCounts.size(); i++) {
				if ((int) nationCounts.values().toArray()[i] > j) {
					j = (int) nationCounts.values().toArray()[i];
				}
			}
			requirementsBooleans.add(j <= sbcInfo.fromOneNation);
			requirementsInts.add(j);
		}
		if (sbcInfo.nations != null) {
			requirements.add("Nations: Min. " + sbcInfo.nations);
			requirementsBooleans.add(nationCounts.size() >= sbcInfo.nations);
			requirementsInts.add(nationCounts.size());
		}
		if (sbcInfo.specificNation != null) {
			requirements.add(ListsAndArrays.nationHash.get(sbcInfo.specificNation) + " players: Min " + sbcInfo.specificNationNum);
			if (nationCounts.containsKey(sbcInfo.specificNation)) {
				requirementsInts.add(nationCounts.get(sbcInfo.specificNation));
				requirementsBooleans.add(nationCounts.get(sbcInfo.specificNation) >= sbcInfo.specificNationNum);
			} else {
				requirementsInts.add(0);
				requirementsBooleans.add(false);
			}
		}
		// Counts match the exact card type string, so a minimum of "fut21 gold if" counts no other
		// type; getcardType only supplies the label.
		if (sbcInfo.cardtypeOne != null) {
			requirements.add(getcardType(sbcInfo.cardtypeOne) + " players: Min " + sbcInfo.cardtypeOneNum);

			if (!cardTypeCounts.containsKey(sbcInfo.cardtypeOne)) {
				requirementsInts.add(0);
				requirementsBooleans.add(false);
			} else {
				int j = cardTypeCounts.get(sbcInfo.cardtypeOne);
				requirementsInts.add(j);
				requirementsBooleans.add(j >= sbcInfo.cardtypeOneNum);
			}
		}
		if (sbcInfo.cardtypeTwo != null) {
			requirements.add(getcardType(sbcInfo.cardtypeTwo) + " players: Min " + sbcInfo.cardtypeTwoNum);
			if (!cardTypeCounts.containsKey(sbcInfo.cardtypeTwo)) {
				requirementsInts.add(0);
				requirementsBooleans.add(false);
			} else {
				int j = cardTypeCounts.get(sbcInfo.cardtypeTwo);
				requirementsInts.add(j);
				requirementsBooleans.add(j >= sbcInfo.cardtypeTwoNum);
			}
		}
		// Year rows compare against each player's year field and are labelled "FUT" plus the year.
		if (sbcInfo.year1 != null) {
			requirements.add("FUT " + sbcInfo.year1 + " players: Min " + sbcInfo.year1Num);
			if (!yearCounts.containsKey(sbcInfo.year1)) {
				requirementsInts.add(0);
				requirementsBooleans.add(false);
			} else {
				int j = yearCounts.get(sbcInfo.year1);
				requirementsInts.add(j);
				requirementsBooleans.add(j >= sbcInfo.year1Num);
			}
		}
		if (sbcInfo.year2 != null) {
			requirements.add("FUT " + sbcInfo.year2 + " players: Min " + sbcInfo.year2Num);
			if (!yearCounts.containsKey(sbcInfo.year2)) {
				requirementsInts.add(0);
				requirementsBooleans.add(false);
			} else {
				int j = yearCounts.get(sbcInfo.year2);
				requirementsInts.add(j);
				requirementsBooleans.add(j >= sbcInfo.year2Num);
			}
		}
	}

	/**
	 * Linear lookup in cardTypeArray by exact string; an unknown type yields "Special".
	 */
	private String getcardType(String cardType) {
		for (String[] strings : cardTypeArray) {
			if (cardType.equals(strings[0])) {
				return strings[1];
			}
		}
		return "Special";
	}

		@Override
		public boolean onTouchEvent (MotionEvent event){
			if (formationAnim1.isRunning() || formationAnim2.isRunning()) {
				return false;
			}
			final int action = event.getAction();
			// full height of the opened requirements panel
			int panelHeight = height - width * 16 / 90;

			// Updated before the switch so every action and the later hit tests see the current
			// point.
			dragX = (int) event.getX();
			dragY = (int) event.getY();

			switch (action) {

				case MotionEvent.ACTION_DOWN: {

					downX = dragX;
					downY = dragY;
					moved = false;

					// Each gesture starts with no lifted card; saved keeps the card taken from
					// slot on1 until it is dropped or returned.
					playerTouched = false;
					saved = null;

					// The open bench holds two rows of cards in columns 3*width/21 wide starting
					// at dw. Slots 11 to 17 form the top row and 18 to 22 the bottom row. With
					// width 630 each column is 90 px, so slot 12 spans dw+90 to dw+180.
					if (dragY >= mheight - benchHeight) {
						for (int i = 11; i < 18; i++) {
							if (dragX >= dw + (i - 11) * 3 * width / 21 && dragX <= dw + (i - 10) * 3 * width / 21 &&
									dragY <= mheight - benchHeight + mheight * 5 / 18) {
								playerTouched = true;
								on1 = i;
								if (squad[on1] != null) {
									saved = squad[on1];
									dragging = true;
								}
								break;
							}
						}
						// The two rows split at mheight - benchHeight + mheight*5/18, so a touch
						// can match a slot in at most one of the loops.
						for (int i = 18; i < 23; i++) {
							if (dragX >= dw + (i - 18) * 3 * width / 21 && dragX <= dw + (i - 17) * 3 * width / 21 &&
									dragY > mheight - benchHeight + mheight * 5 / 18) {
								playerTouched = true;
								on1 = i;
								if (squad[on1] != null) {
									saved = squad[on1];
									dragging = true;

								}
								break;
							}
						}
					} else if (dragY >= mheight - reserveHeight) {
						// While the panel covers this area, only the submit button reacts on down;
						// the box spans 2% to 48% of mwidth and 80% to 95% of panelHeight below
						// the panel top.
						if (dragX > mwidth * 2 / 100 && dragY > mheight - reserveHeight + panelHeight * 80 / 100 && dragX < mwidth * 48 / 100 &&
								dragY < mheight - reserveHeight + panelHeight * 95 / 100) {
							exchangeTouched = true;
							// Redraws only when every requirement is met, because onDraw shows the
							// pressed colour only in that case.
							if (!requirementsBooleans.contains(false))
								invalidate();

						}

					} else if (dragX <= dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight &&
							dragY < mheight - benchHeight) {
						// A down on the tab strip just above the bench, in the left quarter, only
						// arms the toggle; ACTION_UP toggles the bench if the finger is still on
						// the tab.
						benchTouch = true;
					} else if (dragX >= dw + width * 3 / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight &&
							dragY < mheight - reserveHeight) {
						// Same for the requirements panel tab in the right quarter, above the
						// panel top.
						reservesTouch = true;
					} else if (reserveHeight <= 0) {
						// Pitch cards are hit-tested only when the panel is fully closed. Each box
						// is 3*width/21 wide, centred on places[i][0]+dw, and runs from
						// height*5/18 above the anchor to height/100 below it, offset by dh.
						for (int i = 0; i < 11; i++) {
							if (dragX > places[i][0] - width * 3 / 42 + dw && dragX < places[i][0] + width * 3 / 42 + dw &&
									dragY > places[i][1] - height * 5 / 18 + height / 100 + dh && dragY < places[i][1] + height / 100 + dh) {
								playerTouched = true;
								on1 = i;
								if (squad[on1] != null) {
									saved = squad[on1];
									dragging = true;
								}
								break;
							}
						}
					}
					break;
				}

				case MotionEvent.ACTION_MOVE: {

					// Cleared on every move and set again only while the finger is over a target
					// slot.
					chemDifference = 0;
					// Moving more than width/70 from the down point makes a later release a drop
					// rather than a tap on the card.
					if (Math.sqrt(Math.pow(dragX - downX, 2) + Math.pow(dragY - downY, 2)) > width / 70) {
						moved = true;
					}
					if (playerTouched) {
						if (dragging) {

							// The lifted card is removed from the squad while it is dragged; saved
							// still holds it, and the drop, a swap or ACTION_CANCEL puts it back.
							squad[on1] = null;

							if (benchHeight != 0) {


								// Marks that the drag has reached the bench or its tab, so leaving
								// it later closes the bench.
								if (dragY > mheight - benchHeight || (dragX < dw + width / 4 &&
										dragY >= mheight - height * 2 / 18 - benchHeight &&
										dragY < mheight - benchHeight)) {
									inBench = true;
								}
								for (int i = 11; i < 18; i++) {
									if (dragX >= dw + (i - 11) * 3 * width / 21 && dragX <= dw + (i - 10) * 3 * width / 21 &&
											dragY >= mheight - benchHeight && dragY <= mheight - benchHeight + mheight * 5 / 18) {
										// Previews a swap with bench slot i. It computes chemistry
										// with the two cards exchanged, restores them and
										// recomputes, so chemistry and rating end unchanged. The
										// difference is then stored: 85 with the swap and 80
										// without gives chemDifference 5. The source slot is
										// emptied again because the card is still lifted.
										squad[on1] = squad[i];
										squad[i] = saved;
										getChemistryandRating();
										int tempChem = chemistry;
										squad[i] = squad[on1];
										squad[on1] = saved;
										getChemistryandRating();
										chemDifference = tempChem - chemistry;
										squad[on1] = null;
										invalidate();
										return true;
									}
								}
								for (int i = 18; i < 23; i++) {
									if (dragX >= dw + (i - 18) * 3 * width / 21 && dragX <= dw + (i - 17) * 3 * width / 21 &&
											dragY >= mheight - benchHeight + mheight * 5 / 18) {
										squad[on1] = squad[i];
										squad[i] = saved;
										getChemistryandRating();
										int tempChem = chemistry;
										squad[i] = squad[on1];
										squad[on1] = saved;
										getChemistryandRating();
										chemDifference = tempChem - chemistry;
										squad[on1] = null;
										invalidate();
										return true;
									}
								}
								// Dragging up out of the bench while the bench is open closes it
								// once; inBench is reset so the close is not started again on the
								// next move.
								if ((dragY < mheight - benchHeight && dragX > dw + width / 4) ||
										dragY < mheight - benchHeight - height * 2 / 18) {

									if (!benchAnimator.isRunning()) {
										if (inBench) {
											// benchAnimator also drives the requirements panel, so
											// a bench animation and a panel animation can never
											// run together.
											benchAnimator = ValueAnimator.ofInt(benchHeight, 0);
											benchAnimator.setDuration(300);
											benchAnimator.addUpdateListener(animation -> {
												benchHeight = (int) animation.getAnimatedValue();
												invalidate();
											});
											benchAnimator.start();
											inBench = false;

											return true;
										}
									}
								}
							} else if (reserveHeight == 0 && dragX < dw + width / 4 &&
									dragY >= mheight - height * 2 / 18 - benchHeight &&
									dragY < mheight - benchHeight &&
									!benchAnimator.isRunning()) {

								// Hovering a dragged card over the closed bench tab, with the
								// panel closed, opens the bench to height*10/18 mid-drag.
								benchAnimator = ValueAnimator.ofInt(0, height * 10 / 18);
								benchAnimator.setDuration(300);
								benchAnimator.addUpdateListener(animation -> {
									benchHeight = (int) animation.getAnimatedValue();
									invalidate();
								});
								benchAnimator.start();
								inBench = true;

								return true;
							}

							// Previews a swap with pitch slot i in the same way; hovering over the
							// card's own slot gives no preview.
							for (int i = 0; i < 11; i++) {
								if (dragX > places[i][0] - width * 3 / 42 + dw && dragX < places[i][0] + width * 3 / 42 + dw &&
										dragY > places[i][1] - height * 5 / 18 + height / 100 + dh && dragY < places[i][1] + height / 100 + dh) {
									if (i == on1) {
										break;
									}
									squad[on1] = squad[i];
									squad[i] = saved;
									getChemistryandRating();
									int tempChem = chemistry;
									squad[i] = squad[on1];
									squad[on1] = saved;
									getChemistryandRating();
									chemDifference = tempChem - chemistry;
									squad[on1] = null;
									invalidate();
									return true;
								}
							}

							// Redraws with the new drag position when the finger is over no slot.
							invalidate();
						}
					}

					// Tracks the finger entering or leaving the submit box. Entering sets the
					// press, and leaving clears it and redraws to remove the highlight.
					if (dragX > mwidth * 2 / 100 && dragY > mheight - reserveHeight + panelHeight * 80 / 100 && dragX < mwidth * 48 / 100 &&
							dragY < mheight - reserveHeight + panelHeight * 95 / 100) {
						if (!exchangeTouched) {
							exchangeTouched = true;
							if (!requirementsBooleans.contains(false))
								invalidate();
							return true;
						}
					} else if (exchangeTouched) {
						exchangeTouched = false;
						invalidate();
						return true;
					}

					break;

				}
				case MotionEvent.ACTION_UP:
					// Every release ends the drag and bench-hover state before deciding what the
					// release means.
					inBench = false;
					dragging = false;
					// The bench toggles only if the release is still on its tab and no animation
					// is running; in every other case benchTouch is just cleared.
					if (benchTouch) {
						if (dragX <= dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight &&
								dragY < mheight - benchHeight) {

							if (benchHeight == 0) {

								if (!benchAnimator.isRunning()) {

									benchAnimator = ValueAnimator.ofInt(0, height * 10 / 18);
									benchAnimator.setDuration(300);
									benchAnimator.addUpdateListener(animation -> {
										benchHeight = (int) animation.getAnimatedValue();
										invalidate();
									});
									benchAnimator.start();
									benchTouch = false;
									return true;
								}
							} else {

								if (!benchAnimator.isRunning()) {
									benchAnimator = ValueAnimator.ofInt(benchHeight, 0);
									benchAnimator.setDuration(300);
									benchAnimator.addUpdateListener(animation -> {
										benchHeight = (int) animation.getAnimatedValue();
										invalidate();
									});
									benchAnimator.start();
									benchTouch = false;
									return true;
								}
							}
						}
						benchTouch = false;
					} else if (reservesTouch) {
						if (dragX >= dw + width * 3 / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight &&
								dragY < mheight - reserveHeight) {
							if (reserveHeight == 0) {
								if (!benchAnimator.isRunning()) {

									// Opens the panel to height - width*16/90 over 350 ms. The
									// requirements are recomputed here, so the rows reflect the
									// squad as it was when the panel opened; closing the panel
									// recomputes nothing.
									benchAnimator = ValueAnimator.ofInt(0, height - width * 16 / 90);
									benchAnimator.setDuration(350);
									benchAnimator.addUpdateListener(animation -> {
										reserveHeight = (int) animation.getAnimatedValue();
										invalidate();
									});
									benchAnimator.start();
									checkRequirements();
									reservesTouch = false;
									return true;
								}
							} else {

								if (!benchAnimator.isRunning()) {
									benchAnimator = ValueAnimator.ofInt(reserveHeight, 0);
									benchAnimator.setDuration(350);
									benchAnimator.addUpdateListener(animation -> {
										reserveHeight = (int) animation.getAnimatedValue();
										invalidate();
									});
									benchAnimator.start();
									reservesTouch = false;
									return true;
								}
							}
						}
						reservesTouch = false;

					} else {
						// A drop over a bench or pitch slot goes to touchDownOnCard. A drop on no
						// slot puts the lifted card back into its source slot and clears the
						// preview.
						if (playerTouched) {
							for (int i = 11; i < 18; i++) {
								if (dragX >= dw + (i - 11) * 3 * width / 21 && dragX <= dw + (i - 10) * 3 * width / 21 &&
										dragY >= mheight - benchHeight && dragY <= mheight - benchHeight + mheight * 5 / 18) {
									touchDownOnCard(i);
									return true;
								}
							}
							for (int i = 18; i < 23; i++) {
								if (dragX >= dw + (i - 18) * 3 * width / 21 && dragX <= dw + (i - 17) * 3 * width / 21 &&
										dragY >= mheight - benchHeight + mheight * 5 / 18) {
									touchDownOnCard(i);
									return true;
								}
							}
							for (int i = 0; i < 11; i++) {
								if (dragX > places[i][0] - width * 3 / 42 + dw && dragX < places[i][0] + width * 3 / 42 + dw &&
										dragY > places[i][1] - height * 5 / 18 + height / 100 + dh && dragY < places[i][1] + height / 100 + dh) {
									touchDownOnCard(i);
									return true;
								}
							}
							if (saved != null) {
								squad[on1] = saved;
								chemDifference = 0;

								invalidate();
								return true;
							}
						}
						// Submits only if the press began on the button and never left it, and no
						// earlier submit succeeded.
						if (exchangeTouched && !exchanged) {
							exchangeTouched = false;
							if (!requirementsBooleans.contains(false)) {
								exchanged = true;
								invalidate();
								if (sbcInfo.reward != null) {
									// The single reward pack is stored by its key; its display
									// name comes from Pack.packs.
									tinyDB.putPack(sbcInfo.reward);
									PackStoreActivity.Pack p = PackStoreActivity.Pack.packs.get(sbcInfo.reward);
									Toast.makeText(mcontext, p.name + " Added to Your Inventory", Toast.LENGTH_LONG).show();
								}
								// Marks this challenge done before checking the group, so it
								// counts among the challenges sharing its masterName.
								tinyDB.putSBCCompleted(sbcInfo.id);
								List<SbcEntity> sbcEntities = sbcdb.sbcDao().findByMasterName(sbcInfo.masterName);
								boolean allCompleted = true;
								for (SbcEntity sbcEntity : sbcEntities) {
									if (!tinyDB.getSBCCompleted(sbcEntity.id)) {
										allCompleted = false;
										break;
									}
								}
								if (allCompleted) {
									// For a repeatable group every completion flag is cleared so
									// the group can be done again; the master reward is still
									// granted.
									if (sbcInfo.repeatable == 1)
										for (SbcEntity sbcEntity : sbcEntities) {
											tinyDB.removeSBCCompleted(sbcEntity.id);
										}
									// a numeric master reward is an item, anything else is a pack
									try {
										tinyDB.addNewItem(Integer.valueOf(sbcInfo.masterReward));
									} catch (Exception e) {
										tinyDB.putPack(sbcInfo.masterReward);
										PackStoreActivity.Pack p = PackStoreActivity.Pack.packs.get(sbcInfo.masterReward);
										Toast.makeText(mcontext, p.name + " Added to Your Inventory", Toast.LENGTH_LONG).show();
									}
								}
								// Only the starting eleven are consumed from storage; bench cards
								// remain.
								for (int i = 0; i < 11; i++) {
									if (squad[i] != null)
										tinyDB.removePlayer(squad[i].id);
								}
								Player.removeReference(this);
								((Activity) mcontext).finish();
								return true;
							}
							else
								Toast.makeText(mcontext, "Your Squad does not meet all the Requirements", Toast.LENGTH_SHORT).show();
						} else {
							// Any other release flips front, which switches the card faces and
							// adds each requirement's actual value to its label in onDraw.
							front = !front;
							invalidate();
						}
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					// A cancelled drag returns the card to its source slot, as a drop on no slot
					// does.
					inBench = false;
					playerTouched = false;
					if (dragging) {
						// Putting saved back restores the squad exactly as it was before the drag
						// began.
						squad[on1] = saved;
						dragging = false;
						chemDifference = 0;
						invalidate();
					}
					break;

				default:
					break;
			}
			return true;
		}


		@Override
		protected void onDraw (Canvas canvas){
			// The parent draws the squad first, then the panel on top. All panel positions are
			// offsets from mheight - reserveHeight, so with reserveHeight 0 they fall at or below
			// the bottom of the view.
			super.onDraw(canvas);

			if (reserveHeight > 0) {
				// The panel background takes whatever colour paint holds after the parent's
				// drawing.
				canvas.drawRect(0, mheight - reserveHeight, mwidth, mheight, paint);
			}
			// full height of the opened requirements panel
			int panelHeight = height - width * 16 / 90;
			float titlePos;
			paint.setColor(black);
			paint.setTextSize(width / 20);

			titlePos = (mwidth) * 3 / 4 - paint.measureText("CHALLENGE REQUIREMENTS") / 2f;
			// Centres the title on the right half at 3/4 of mwidth, panelHeight/10 below the panel
			// top.
			canvas.drawText("CHALLENGE REQUIREMENTS", titlePos, mheight - reserveHeight + panelHeight * 5 / 50, paint);

			Drawable rewardDrawable;
			// Shows the reward pack when one is set. Otherwise it draws the reward player's card,
			// and any exception there, including a null reward, falls back to the master reward
			// pack's image.
			if (sbcInfo.reward != null) {
				PackStoreActivity.Pack p = PackStoreActivity.Pack.packs.get(sbcInfo.reward);
				rewardDrawable = ContextCompat.getDrawable(mcontext, p.drawable);
				// The pack image is panelHeight*18/42 wide and centred on mwidth/4, and is
				// panelHeight*2/3 tall below the title line.
				rewardDrawable.setBounds(mwidth / 4 - panelHeight * 9 / 42, mheight - reserveHeight + panelHeight * 5 / 50,
						mwidth / 4 + panelHeight * 9 / 42,
						mheight - reserveHeight + panelHeight * 5 / 50 + panelHeight * 2 / 3);
				rewardDrawable.draw(canvas);
				canvas.drawText(p.name.toUpperCase(), mwidth/4 - paint.measureText(p.name.toUpperCase()) / 2f, mheight - reserveHeight + panelHeight * 5 / 50, paint);

			} else {
				try {
					reward.drawBigCard(mcontext, canvas, front, mwidth / 2, panelHeight * 2 / 3,
							0,
							mheight - reserveHeight + panelHeight * 5 / 50);
					canvas.drawText(reward.cardName.toUpperCase(),
							mwidth/4 - paint.measureText(reward.cardName.toUpperCase()) / 2f, mheight - reserveHeight + panelHeight * 5 / 50, paint);
				} catch (Exception e) {
					PackStoreActivity.Pack p = PackStoreActivity.Pack.packs.get(sbcInfo.masterReward);
					rewardDrawable = ContextCompat.getDrawable(mcontext, p.drawable);
					rewardDrawable.setBounds(mwidth / 4 - panelHeight * 9 / 42, mheight - reserveHeight + panelHeight * 5 / 50,
							mwidth / 4 + panelHeight * 9 / 42,
							mheight - reserveHeight + panelHeight * 5 / 50 + panelHeight * 2 / 3);
					rewardDrawable.draw(canvas);
					canvas.drawText(p.name.toUpperCase(), mwidth/4 - paint.measureText(p.name.toUpperCase()) / 2f, mheight - reserveHeight + panelHeight * 5 / 50, paint);

				}
			}
			// Row i's dot sits at panel top plus (i*6+10)*panelHeight/50, so rows are 6/50 of
			// panelHeight apart; with panelHeight 1000, row 0 is at 200 and row 1 at 320. Met rows
			// get a green dot and black text, unmet rows a red dot and gray text.
			for (int i = 0; i < requirements.size(); i++) {
				if (requirementsBooleans.get(i)) {
					paint.setColor(green);
					canvas.drawCircle(mwidth*53/100, mheight - reserveHeight + (i * 6 + 10) * panelHeight / 50, panelHeight / 60, paint);
					paint.setColor(black);
				} else {
					paint.setColor(red3);
					canvas.drawCircle(mwidth*53/100, mheight - reserveHeight + (i * 6 + 10) * panelHeight / 50, panelHeight / 60, paint);
					paint.setColor(gray1);

				}
				paint.setTextSize(width/25);
				// Shrinks the text by width/300 until the longer "label (value)" form fits between
				// 56% of mwidth and the right edge; measuring the longer form keeps the size the
				// same on both faces.
				while (paint.measureText(requirements.get(i) + " (" + requirementsInts.get(i) + ")") + mwidth * 56 / 100 >= mwidth) {
					paint.setTextSize(paint.getTextSize() - width/300);
				}
				if (front) {
					canvas.drawText(requirements.get(i), mwidth * 56/100, mheight - reserveHeight + (i * 6 + 10) * panelHeight / 50 + panelHeight / 40, paint);
				}
				else {
					canvas.drawText(requirements.get(i) + " (" + requirementsInts.get(i) + ")", mwidth*56/100, mheight - reserveHeight + (i * 6 + 10) * panelHeight / 50 + panelHeight / 40, paint);
				}
			}
			paint.setTextSize(width / 20);
			// The button turns pink only while pressed with every requirement met; otherwise it is
			// gray, with black text if all are met and lighter gray text if any fail.
			if (exchangeTouched && !requirementsBooleans.contains(false)) {
				paint.setColor(pink);
				canvas.drawRect(mwidth * 2 / 100, mheight - reserveHeight + panelHeight * 80 / 100, mwidth * 48 / 100, mheight - reserveHeight +
						panelHeight * 95 / 100, paint);
				paint.setColor(black);

			} else {
				paint.setColor(grayExchange);
				canvas.drawRect(mwidth * 2 / 100, mheight - reserveHeight + panelHeight * 80 / 100, mwidth * 48 / 100, mheight - reserveHeight +
						panelHeight * 95 / 100, paint);
				if (!requirementsBooleans.contains(false))
					paint.setColor(black);
				else
					paint.setColor(grayExchange2);
			}
			titlePos = mwidth / 4 - paint.measureText("SUBMIT SQUAD") / 2f;
			canvas.drawText("SUBMIT SQUAD", titlePos, mheight - reserveHeight + panelHeight * 91 / 100, paint);

		}

		/**
		 * Handles a release over slot i. On the card's own slot a tap opens the search for an
		 * empty slot, or restores the card and opens the player selector; after a move the card is
		 * just restored. On another slot the lifted card swaps with that slot's card, which may be
		 * null. With no lifted card and another slot, nothing happens.
		 */
		private void touchDownOnCard(int i) {
			if (i == on1) {
				if (!moved) {
					if (saved == null)
						playerSearch.setVisibility(true);
					else {
						squad[on1] = saved;
						invalidate();
						playerSelect.setPlayer(squad[on1]);
						playerSelect.setVisibility(VISIBLE);
					}
				} else {
					squad[on1] = saved;
					getChemistryandRating();
					chemDifference = 0;
					invalidate();
				}
			} else if (saved != null) {

				on2 = i;

				// Swaps the cards and their years; the target slot's year is taken from the
				// dragged card, and chemistry is recomputed for the new arrangement.
				squad[on1] = squad[on2];
				years[on1] = years[on2];
				squad[on2] = saved;
				years[on2] = squad[on2].year;
				getChemistryandRating();
				chemDifference = 0;
				invalidate();

			}
		}
	}
