/*
 * Checks Enemy's straight-line guess from a scan along its heading.
 */
package evneBex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EnemyTest {

	@Test
	public void guessGoesStraightOnFromTheScan() {
		Enemy e = new Enemy();
		e.setX(100);
		e.setY(200);
		e.setHead(Math.PI / 6); // 30 degrees clockwise from north
		e.setSpeed(8);
		e.setCtime(10);
		// Five ticks at speed 8 with sin 30° = 0.5 moves x by 20.
		assertEquals(100 + 0.5 * 8 * 5, e.guessX(15), 1e-9);
		assertEquals(200 + Math.sqrt(3) / 2 * 8 * 5, e.guessY(15), 1e-9);
	}
}
