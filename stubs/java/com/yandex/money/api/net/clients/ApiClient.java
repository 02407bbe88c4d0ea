// Stand-in for the Yandex.Money SDK (billing, always unpaid here): the API client type. The app only
// declares a field of it and makes no calls, so it has no members.
package com.yandex.money.api.net.clients;

public interface ApiClient {
}
