// Stand-in for a type of the ANet network SDK (served only inside com.umeng.sdk:push:4.2.0, which does
// not load on a JVM); net.rentarex names it as a parameter or result type only.
package anet.channel.request;

public interface BodyEntry {
}
