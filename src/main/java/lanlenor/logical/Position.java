package lanlenor.logical;

/// <summary>
/// A variant-free 2-D point
/// </summary>

public class Position
{
    /**
     * A mutable point with public fields that default to 0.
     */
    public int x;
    public int y;
    public Position() { }
    public Position(int ax, int ay)
    {
        this.x = ax;
        this.y = ay;
    }
}
