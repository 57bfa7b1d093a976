package evneBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;

/*
 * Real headless battles in Robocode, with SpinSpiral as Robocode loads it
 */
public class SpinSpiralBattleTest {

	static {
		// the same start positions every run
		System.setProperty("RANDOMSEED", "5");
	}

	private BattleResults result;

	/*
	 * Runs a battle and keeps SpinSpiral's results
	 */
	private BattleResults battle(int rounds, String robots) {
		RobocodeEngine engine = new RobocodeEngine(new File("."));
		engine.addBattleListener(new BattleAdaptor() {
			public void onBattleCompleted(BattleCompletedEvent e) {
				for (BattleResults r : e.getIndexedResults()) {
					// Matched by prefix, as the repository pattern below also takes any name
					// starting with evneBex.SpinSpiral.
					if (r.getTeamLeaderName().startsWith("evneBex.SpinSpiral")) {
						result = r;
					}
				}
			}
		});
		// Passing true waits for the battle to end, so result is set before it is returned.
		engine.runBattle(new BattleSpecification(rounds, new BattlefieldSpecification(800, 600),
				engine.getLocalRepository("evneBex.SpinSpiral*," + robots)), true);
		engine.close();
		// Stays null if no SpinSpiral entry was found, and the test then fails on the null.
		return result;
	}

	@Test
	public void destroysEveryTargetInTurn() {
		// 50 points for each of the three ducks it outlives in a round
		int survival = battle(20, "sample.SittingDuck,sample.SittingDuck,sample.SittingDuck").getSurvival();
		assertEquals(20 * 150, survival);
	}

	@Test
	public void beatsAMovingRobot() {
		BattleResults r = battle(10, "sample.Walls");
		assertTrue("bullet damage " + r.getBulletDamage(), r.getBulletDamage() > 0);
		assertTrue("won " + r.getFirsts() + " of 10", r.getFirsts() >= 8);
	}
}
