/*
 * Holds a BehaviorRelay of Messages that starts EMPTY, so every subscriber receives a value
 * immediately, even before anything is accepted.
 */
package app.core;

import co.evmeto.database.data.Messages;

import com.jakewharton.rxrelay3.BehaviorRelay;

public final class MessagesHolder {
        public final BehaviorRelay<OptionalValue<Messages>> messages;

        public MessagesHolder() {
            OptionalValue companion = OptionalValue.EMPTY;
            this.messages = BehaviorRelay.createDefault(OptionalValue.EMPTY);
        }
    }
