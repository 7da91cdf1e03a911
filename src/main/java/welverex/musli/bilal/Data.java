/*
 * Holds one entry read from the JSON asset: its index string, title and content.
 */
package welverex.musli.bilal;

public class Data {
    String _id, _title, _content;
    public Data(String id, String title, String content){
        _id = id;
        _title = title;
        _content = content;
    }
}
