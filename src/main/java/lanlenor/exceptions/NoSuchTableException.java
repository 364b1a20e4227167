/*
 * Unchecked exception that stores a table name for getTableName and sets no message text.
 */
package lanlenor.exceptions;

public class NoSuchTableException extends RuntimeException {

    private String _tableName;

    public NoSuchTableException(String tname) {
        _tableName = tname;
    }

    public String getTableName(){
        return _tableName;
    }
}
