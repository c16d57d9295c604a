package app.account;

import api.ApiService;

/**
 * The simo service as the account clients hand it out; its calls are those of ApiService.
 */
public interface CoreServiceApi extends ApiService {
}
