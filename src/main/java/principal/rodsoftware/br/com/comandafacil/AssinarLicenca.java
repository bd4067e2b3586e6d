/*
 * Shows the subscription offer and starts its purchase. onCreate writes the product id and the
 * demo order limit into the description, builds an IabHelper from the key, and makes a tap on the
 * subscribe layout launch the subscription purchase flow for PRODUCT_ID. The outcome arrives in
 * mPurchaseFinishedListener, which only writes a message into campoAssinar_Retorno. That field is
 * initialized when the activity object is built, before onCreate, so it is ready by the first tap.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import principal.rodsoftware.util.IabHelper;
import principal.rodsoftware.util.IabResult;

public class AssinarLicenca extends AppCompatActivity {

    LinearLayout layoutAssinar_Assinar;
    TextView campoAssinar_Descricao, campoAssinar_Retorno;

    /**
     * Request code passed with every purchase launch from this screen.
     */
    public static final int REQUEST_ASSINATURA_CODE = 10001;
    private static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    private static final String PRODUCT_ID = "vk_ass_inicial";
    private IabHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assinar_licenca);

        layoutAssinar_Assinar = (LinearLayout) findViewById(R.id.layoutAssinar_Assinar);
        campoAssinar_Descricao = (TextView) findViewById(R.id.campoAssinar_Descricao);
        campoAssinar_Retorno = (TextView) findViewById(R.id.campoAssinar_Retorno);

        campoAssinar_Descricao.setText("Assinatura Premium (" + PRODUCT_ID + ")\n\n" +
                "A versão de demonstração permite 100 pedidos. Com a assinatura os pedidos são ilimitados.");

        mHelper = new IabHelper(this, base64EncodedPublicKey);

        //ASSINAR
        layoutAssinar_Assinar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHelper.launchSubscriptionPurchaseFlow(AssinarLicenca.this, PRODUCT_ID, REQUEST_ASSINATURA_CODE, mPurchaseFinishedListener);
            }
        });
    }

    private IabHelper.OnIabPurchaseFinishedListener
            mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result) {
            // Only the failure flag is read; on success nothing is stored here, and the user is
            // just told to reopen the app.
            if (result.isFailure()) {
                campoAssinar_Retorno.setText("A assinatura não foi concluída.\n" + result.getMessage());
            } else {
                campoAssinar_Retorno.setText("Assinatura concluída! Abra o aplicativo novamente para liberar os pedidos ilimitados.");
            }
        }
    };
}
