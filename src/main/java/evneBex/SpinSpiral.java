package evneBex;

import java.awt.Color;

import robocode.AdvancedRobot;
import robocode.HitRobotEvent;
import robocode.HitWallEvent;
import robocode.RobotDeathEvent;
import robocode.ScannedRobotEvent;

public class SpinSpiral extends AdvancedRobot {
	
	private final static double WALL_AVOID_INTERVAL = 10.0;
	private final static double WALL_AVOID_FACTORS  = 20.0;
	private final static double WALL_AVOID_DISTANCE = 200.0;

	private Enemy target; 
	private final double PI = Math.PI;
	private double firePower;
	private final double attackAngle = 60.0/180*PI;
	private final double closeAttackAngle = 90.0/180*PI;
	
	private boolean isRight = false;
	private boolean isAhead = true;
	private double lastFireTime;
	private double nextFireTime;
	
	private double tAngle ;
	
	public void run() {
		
		// Initialize radar and gun turn
		target = new Enemy();
		// A huge start distance lets the first scanned robot become the target.
		target.setDistance(100000);

		setColors(Color.red, Color.yellow, Color.red);

		setAdjustGunForRobotTurn(true);
		setAdjustRadarForGunTurn(true);
		setEventPriority("RobotDeathEvent", 30);// after HitRobotEvent, so a target that dies on contact is dropped

		// This call blocks until the full sweep ends, so robots are scanned before the loop
		// starts.
		turnRadarRightRadians(2*PI);
		
		while(true){
			doMovement();
			doFirePower();
			doScanner();
			doGun();
			
			
			
			execute();
		}
	}


	void doFirePower() {
		// Power falls with range and is capped at 3, e.g. 200 px gives 2 and 100 px gives 3. After
		// a collision the distance is 0, the quotient is Infinity, and the cap also gives 3.
		firePower = 400/target.getDistance();
		if (firePower > 3) {
			firePower = 3;
		}
	}
	
	/**
	 * checkWall: check whether would hit a wall or not
	 */
	private void checkWall() {
		boolean isWall = false;
		double battleFieldXMax;
		double battleFieldYMax;
		double x,y;
		battleFieldYMax = getBattleFieldHeight();
		battleFieldXMax = this.getBattleFieldWidth();
		x = this.getX();
		y = this.getY();

		if (y < (WALL_AVOID_DISTANCE) || ((battleFieldYMax - y) < WALL_AVOID_DISTANCE)) {
			isWall = true;
		}
		if (x < (WALL_AVOID_DISTANCE) || ((battleFieldXMax - x) < WALL_AVOID_DISTANCE)) {
			isWall = true;
		}


		// Every call made near a wall flips the direction again.
		if (isWall) {
			if (isRight) {
				isRight = false;
			} else {
				isRight = true;
			}
		}
		
	}

	void doMovement() {

		// Beyond 200 px the robot holds 60 degrees off the target's bearing. Closer in it holds 90
		// degrees.
		if(target.getDistance()>200)
			setTurnAndAheadValue(attackAngle);
		else 
			setTurnAndAheadValue(closeAttackAngle);
	}
	
	/*
	 * Turns to keep the given offset angle to the target and moves ahead or back.
	 */
	private void setTurnAndAheadValue(double offset){

		if(isRight){
			tAngle = normalRelativeAngle(target.getBearing() - offset);
			// A turn of more than 90 degrees either way is replaced by reversing and turning PI -
			// tAngle, which keeps the turn within 90 degrees.
			if(tAngle > PI/2 || tAngle < -PI/2){
				isAhead = false;
				setTurnLeftRadians(normalRelativeAngle(PI- tAngle));
			}
			else{
				isAhead = true;
				setTurnRightRadians(tAngle);
			}
		}
		else{
			// Mirror of the right-hand case: the bearing sign is flipped and the turns swap
			// direction.
			tAngle = normalRelativeAngle(-target.getBearing() - offset);
			if(tAngle > PI/2 || tAngle < -PI/2){
				isAhead = false;
				setTurnRightRadians(normalRelativeAngle( PI-tAngle));
			}
			else{
				isAhead = true;
				setTurnLeftRadians(tAngle);
			}
		}
		if(isAhead)
			setAhead(100);
		else
			setBack(100);
	}


	void doScanner() {

		// If the target has not been seen for more than 4 ticks, do a full sweep. Otherwise keep
		// the radar on it.
		if(getTime() - target.getCtime() > 4)
		{
			setTurnRadarLeftRadians(2 * PI);
		}
		else{
			double nowRadar = getRadarHeadingRadians();
			double theta = absbearing(this.getX(), this.getY(), target.getX(), target.getY());
			double radarTurn = 0;
			// Overshoot the target by PI/8 on the side the radar is turning toward, so each sweep
			// passes over it again.
			if(normalRelativeAngle(nowRadar - theta) < 0){
				radarTurn = nowRadar - theta - Math.PI/8;
			}
			else{
				radarTurn = nowRadar - theta + Math.PI/8;
			}
			setTurnRadarLeftRadians(normalRelativeAngle(radarTurn));// normalize to -PI..PI
		}
	}

	/*
	 * Aims the gun at the predicted target position and fires.
	 */
	void doGun() {
		double gx = 0;
		double gy = 0;
		double x = 0;
		double y = 0;
		double bulletTime = 0;

		double dt = 0;
		double distance = 0;
		// Bullet speed in Robocode is 20 - 3 * power, e.g. power 3 gives 11 px per tick.
		double bulletSpeed = 20 - firePower *3;


		// Own current coordinates
		x  = this.getX();
		y  = this.getY();

		// Estimate the distance to the predicted target position
		// until it stops changing
		double lastDistance = 0;
		// Each pass aims at where the target will be after the flight time to the last estimate.
		// The first pass uses distance 0, which is the target's current spot. The loop stops on an
		// exact repeat or after 15 passes.
		for (int i=0; i<15; i++) {
			dt   = distance / bulletSpeed;
			bulletTime   = getTime() + dt; 

			gx    = target.guessX(bulletTime);
			gy    = target.guessY(bulletTime);
			lastDistance = distance;
			distance = calcDistance(x, y, gx, gy);
			if((lastDistance - distance) == 0){
				break;
			}
		}
		
		// Predicted target coordinates when the bullet arrives
		dt = distance / bulletSpeed;
		bulletTime   = getTime() + dt; 

		gx    = target.guessX(bulletTime);
		gy    = target.guessY(bulletTime);

		setTurnGunLeftRadians(this.normalRelativeAngle(this.getGunHeadingRadians() - absbearing(x, y, gx, gy) )); 
		

		// Fires only when the predicted point lies strictly inside the battlefield.
		if (gx > 0 && gx < this.getBattleFieldWidth() && gy > 0 && gy < this.getBattleFieldHeight()) {
			setFire(firePower);
		}
	}


	/*
	 * Distance calculation function
	 */
	private double calcDistance(double x1, double y1, double x2, double y2) {
		return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}
	/**
	 * guessMyX: Specifying angle and moving time
	 * 		When moving, polarity depending upon isAhead, 
	 * 		calculate the coordinate X of the self
	 * 
	 * @param   moveTime: The time from now after which a shell arrives
	 * @return  calculated X
	 */
	private double guessMyX(double moveTime) {
		double myAngle;
		if (isAhead) {
			myAngle = this.getHeading()*PI/180.0 + tAngle;
		} else {
			myAngle = this.getHeading()*PI/180.0 + PI - tAngle;
		}
		
		return (this.getX() + Math.sin(normalRelativeAngle(myAngle)) * this.getVelocity() * moveTime);
	}

	/**
	 * guessMyY: Specifying angle and moving time
	 * 		When moving, polarity depending upon isAhead, 
	 * 		calculate the coordinate Y of the self
	 * 
	 * @param   moveTime: The time from now after which a shell arrives
	 * @return  calculated Y
	 */
	private double guessMyY(double moveTime) {
		double myAngle;
		if (isAhead) {
			myAngle = this.getHeading()*PI/180.0;
		} else {
			myAngle = this.getHeading()*PI/180.0 + PI;
		}

		return (this.getY() + Math.cos(normalRelativeAngle(myAngle)) * this.getVelocity() * moveTime);
	}

	/*
	 * Calculate relative angle.
	 */
	double normalRelativeAngle(double angle) {
		// The result is in (-PI, PI], e.g. 3PI/2 becomes -PI/2.
		if (angle > -PI && angle <= PI) {
			return angle;
		}
		double fixedAngle = angle;
		while (fixedAngle <= -PI) {
			fixedAngle += 2*PI;
		}
		while (fixedAngle > PI) {
			fixedAngle -= 2*PI;
		}
		return fixedAngle;
	}
	/*
	 * Calculation absolute angle
	 */
	public double normalAbsoluteAngle (double angle) {
		// The result is in [0, 2PI).
		if (angle >= 0 && angle < 2*PI ) {
			return angle;
		}
		double fixedAngle = angle;
		while (fixedAngle < 0) {
			fixedAngle += 2*PI;
		}
		while (fixedAngle >= 2*PI) {
			fixedAngle -= 2*PI;
		}
		return fixedAngle;
	}
	/*
	 * Return distance between 2 points
	 */
	public double getrange(double x1,double y1, double x2,double y2) {
		double xo = x2-x1;
		double yo = y2-y1;
		return Math.sqrt( xo*xo + yo*yo );
	}
	/*
	 * Angle of each coordinate
	 */
	public double absbearing(double x1,double y1, double x2,double y2) {
		double xo = x2-x1;
		double yo = y2-y1;
		double h = this.getrange( x1,y1, x2,y2 );
		if( xo >= 0 && yo > 0 ) {
			return Math.asin( xo / h );
		}
		if( xo > 0 && yo <= 0 ) {
			return Math.PI - Math.asin( xo / h );
		}
		if( xo <= 0 && yo < 0 ) {
			return Math.PI + Math.asin( -xo / h );
		}
		if( xo < 0 && yo >= 0 ) {
			return 2.0*Math.PI - Math.asin( -xo / h );
		}
		
		// Equal points fall through every case and give 0, so h = 0 is never divided by.
		return 0;
	}
	

	/*
	 * Evaluates the state of the target  
	 */
	public void onScannedRobot(ScannedRobotEvent e) {

		// Switch only to a closer robot, or refresh the current one.
		if( e.getDistance() < target.getDistance() || e.getName().equals(target.getName())){ 
			// Heading plus bearing gives the absolute angle. Robocode measures from north
			// clockwise, so sin gives x and cos gives y.
			double angle = ( getHeadingRadians() + e.getBearingRadians() ) % (2 * Math.PI);
			target.setName(e.getName());
			target.setX( getX() + Math.sin(angle)*e.getDistance() );
			target.setY( getY() + Math.cos(angle)*e.getDistance() );
			target.setBearing(e.getBearingRadians());
			target.setHead(e.getHeadingRadians());
			target.setCtime(getTime());
			target.setSpeed(e.getVelocity());
			target.setDistance(e.getDistance());

		}

	}


	/*
	 * Makes the robot we collided with the target, located a robot's width away along its bearing
	 */
	public void onHitRobot(HitRobotEvent e) {
		double angle = getHeadingRadians() + e.getBearingRadians();
		target.setName(e.getName());
			
			target.setX(getX() + Math.sin(angle)*getWidth());
			target.setY(getY() + Math.cos(angle)*getWidth());
			target.setBearing(e.getBearingRadians());
			target.setHead(0.0);
			target.setCtime(getTime());
			target.setSpeed(0.0);
			// Distance 0 keeps this robot as the target, since no other scan can be closer.
			target.setDistance(0.0);
	}


	/**
	 * onHitWall: Reverse the turning direction when hitting a wall
	 */
	public void onHitWall(HitWallEvent e) {
		if (isRight) {
			isRight = false;
		} else {
			isRight = true;
		}
	}


    /**
     * onRobotDeath: when the tracked target dies, reset its distance so another robot is picked
     */
	public void onRobotDeath(RobotDeathEvent e) {
		if (e.getName().equals(target.getName())) {
			target.setDistance(10000);
		}
	}
}
