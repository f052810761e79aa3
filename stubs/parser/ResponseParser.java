// Stand-in for the VPN SDK's parser of partner API answers (GsonResponseParser is the one kind).
package parser;

public interface ResponseParser {
}
