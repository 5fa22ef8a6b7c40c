/*
 * Plain reply holder: an error string, and a Data object that carries an int time.
 */
package responses;

public class ServerTimeResponse {

    public String error;
    public Data data;

    public static class Data {
        public int time;
    }
}
