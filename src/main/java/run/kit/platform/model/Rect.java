package run.kit.platform.model;

/**
 * 矩形区域
 */
public class Rect {
	/**
	 * The all-zero rectangle.
	 */
	public static final Rect EMPTY = new Rect();

	/**
	 * 左上角X
	 */
	protected int x;
	/**
	 * 左上角Y
	 */
	protected int y;
	/**
	 * 宽度
	 */
	protected int width;
	/**
	 * 高度
	 */
	protected int height;

	/**
	 * All four values are 0.
	 */
	protected Rect() {
	}

	public Rect(int x,
				int y,
				int width,
				int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Two rects are equal when all four values are equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof Rect)) {
			return false;
		}
		Rect r = (Rect) other;
		return x == r.x && y == r.y && width == r.width && height == r.height;
	}

	@Override
	public int hashCode() {
		return ((x * 31 + y) * 31 + width) * 31 + height;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
