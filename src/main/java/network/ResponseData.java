package network;

/**
 * A response body; BaseViewModel.handleError treats an error that carries one as SUCCESS.
 */
public class ResponseData {
}
