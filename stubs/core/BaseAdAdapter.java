// Stand-in for the ad SDK's BaseAdAdapter: the common type of the ads a network adapter serves.
package core;

public abstract class BaseAdAdapter {
}
