/*
 * Holds the one JSONModelFactory instance that the JSON codecs here use; the protected constructor
 * limits who can create others.
 */
package run.kit.ingress.service.model.json;

import run.kit.ingress.service.model.ModelFactory;

/**
 * JSON模型工厂。
 *
 */
public class JSONModelFactory extends ModelFactory {
      // static value
      protected static final JSONModelFactory singleton = new JSONModelFactory();

      protected JSONModelFactory() {
      }
}
