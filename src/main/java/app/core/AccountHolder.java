/*
 * Wraps the DataSource3 of Account in its own type and adds no behavior.
 */
package app.core;

import co.evmeto.database.data.Account;

public final class AccountHolder {
        public final DataSource3<Account> account;

        public AccountHolder(DataSource3<Account> dataSource3) {
            this.account = dataSource3;
        }
    }
