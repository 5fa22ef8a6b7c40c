package data;

import java.util.HashMap;

/**
 * OMID details (version, partner name and version) as string keys and values.
 */
public class OmidInfoMap extends HashMap<String, String> {
}
