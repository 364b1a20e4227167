package lanlenor.interfaces;

public interface IWriteableText {
}
