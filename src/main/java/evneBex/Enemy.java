package evneBex;

/*
 * The last scan of the target robot
 */
public class Enemy {

	private String name;
	private double x, y;
	private double bearing;
	private double head;
	private double speed;
	/**
	 * Game time of the scan; the guesses extrapolate forward from it, or backward for an earlier
	 * time.
	 */
	private double ctime;
	private double distance;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getX() {
		return x;
	}
	public void setX(double x) {
		this.x = x;
	}
	public double getY() {
		return y;
	}
	public void setY(double y) {
		this.y = y;
	}
	public double getBearing() {
		return bearing;
	}
	public void setBearing(double bearing) {
		this.bearing = bearing;
	}
	public void setHead(double head) {
		this.head = head;
	}
	public void setSpeed(double speed) {
		this.speed = speed;
	}
	public double getCtime() {
		return ctime;
	}
	public void setCtime(double ctime) {
		this.ctime = ctime;
	}
	public double getDistance() {
		return distance;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}

	/*
	 * Predicted X at the given time, going straight on from the scan
	 */
	public double guessX(double time) {
		// Heading counts clockwise from north in radians, so sin gives the x step and cos the y
		// step. At head π/6, speed 8 and 5 ticks on, x gains 20.
		return x + Math.sin(head) * speed * (time - ctime);
	}

	/*
	 * Predicted Y at the given time, going straight on from the scan
	 */
	public double guessY(double time) {
		return y + Math.cos(head) * speed * (time - ctime);
	}
}
