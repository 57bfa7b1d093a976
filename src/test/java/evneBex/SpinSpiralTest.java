/*
 * Checks SpinSpiral's angle helpers: the bearing from one point to another, and wrapping angles
 * into relative and absolute ranges.
 */
package evneBex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpinSpiralTest {

	private static final double PI = Math.PI;
	private final SpinSpiral robot = new SpinSpiral();

	@Test
	public void absbearingInEachQuadrant() {
		// Bearings run clockwise from north with y pointing up, so a point down and to the right
		// gives 3π/4.
		assertEquals(PI / 4, robot.absbearing(10, 10, 20, 20), 1e-9);
		assertEquals(3 * PI / 4, robot.absbearing(10, 10, 20, 0), 1e-9);
		assertEquals(5 * PI / 4, robot.absbearing(10, 10, 0, 0), 1e-9);
		assertEquals(7 * PI / 4, robot.absbearing(10, 10, 0, 20), 1e-9);
	}

	@Test
	public void anglesWrapIntoTheirRanges() {
		// Relative angles wrap to between -π and π, absolute ones to between 0 and 2π; 7π/2 less
		// two turns is -π/2.
		assertEquals(PI / 2, robot.normalRelativeAngle(-3 * PI / 2), 1e-9);
		assertEquals(-PI / 2, robot.normalRelativeAngle(7 * PI / 2), 1e-9);
		assertEquals(3 * PI / 2, robot.normalAbsoluteAngle(-PI / 2), 1e-9);
		assertEquals(PI / 2, robot.normalAbsoluteAngle(9 * PI / 2), 1e-9);
	}
}
