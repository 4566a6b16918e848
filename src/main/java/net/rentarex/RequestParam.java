package net.rentarex;

/**
 * One request parameter: a name and its value.
 */
public interface RequestParam {
    public String getName();

    public String getValue();
}
