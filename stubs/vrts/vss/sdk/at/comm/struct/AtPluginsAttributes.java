package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the broker SDK's plug-ins attributes; the callers only declare a field of it.
 */
public class AtPluginsAttributes {
}
