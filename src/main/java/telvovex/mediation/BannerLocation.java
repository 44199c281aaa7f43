package telvovex.mediation;

// Enumeration for the location of a banner advertisement.
class BannerLocation {
	/**
	 * Values for showBanner. Any other value places the banner at the bottom.
	 */
	public final static int BOTTOM	= 0;
	public final static int TOP		= 1;
}
