package net.rentarex;

/**
 * One request header: a name and its value.
 */
public interface HttpHeader {
    public String getName();

    public String getValue();
}
