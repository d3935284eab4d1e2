package grid;

/**
 * What a cell of a code matrix shows; new matrices start with every cell as Background.
 */
public enum CellColor {
    Background
}
