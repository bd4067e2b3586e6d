/*
 * Main menu of an order-taking app: a grid of tiles opens the other screens, and each time the
 * menu returns to the front it refreshes the item count of each catalog. Orders are capped by a
 * demonstration limit unless the device counts as licensed. The license is checked first against a
 * locally stored purchase record protected by an MD5 key, and otherwise through an in-app billing
 * inventory query that can set the licensed state later, from a callback. GLOBAL_LICENCIADO
 * carries that state to the order tile, onResume and the panels on screen.
 * GLOBAL_ACAO_IMPOR_EXPORT tells the permission callback whether to resume an export or an import
 * of the database file. GLOBAL_MOSTRAR_RESULTADO and GLOBAL_TEXTVIEW_RETORNO_LICENCA send a
 * step-by-step trace of the check into a diagnostic dialog.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import principal.rodsoftware.DAO.BebidasDAO;
import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.EmpresaDAO;
import principal.rodsoftware.DAO.FriosDAO;
import principal.rodsoftware.DAO.IngredientesDAO;
import principal.rodsoftware.DAO.MensagensDAO;
import principal.rodsoftware.DAO.MesasDAO;
import principal.rodsoftware.DAO.PizzasDAO;
import principal.rodsoftware.DAO.PorcoesDAO;
import principal.rodsoftware.DAO.ProdutosDAO;
import principal.rodsoftware.DAO.SalgadosDAO;
import principal.rodsoftware.DAO.SenhaDAO;
import principal.rodsoftware.DAO.StatusCompraDAO;
import principal.rodsoftware.DAO.TamanhosDAO;
import principal.rodsoftware.Modelo.Empresa;
import principal.rodsoftware.Modelo.Mensagens;
import principal.rodsoftware.Modelo.Senha;
import principal.rodsoftware.Modelo.StatusCompra;
import principal.rodsoftware.util.IabHelper;
import principal.rodsoftware.util.IabResult;
import principal.rodsoftware.util.Inventory;

public class MenuPrincipal extends AppCompatActivity {

    LinearLayout layoutMenu_Ingredientes;
    LinearLayout layoutMenu_Mesas;
    LinearLayout layoutMenu_IniRapido;
    LinearLayout layoutMenu_Tamanhos;
    LinearLayout layoutMenu_MonitorPedidos;
    LinearLayout layoutMenu_Bebidas;
    LinearLayout layoutMenu_ConfigPrint;
    LinearLayout layoutMenu_FimAtdto;
    LinearLayout layoutMenu_ExportDB;
    LinearLayout layoutMenu_ImportDB;
    LinearLayout layoutMenu_Salgados;
    LinearLayout layoutMenu_Pizza;
    LinearLayout layoutMenu_Porcoes;
    LinearLayout layoutMenu_Frios;
    LinearLayout layoutMenu_Empresa;
    LinearLayout layoutMenu_TransfMesas;
    LinearLayout layoutMenu_Premium;
    LinearLayout layoutMenu_PainelFin;
    LinearLayout layoutMenu_Sobre;
    LinearLayout layoutMenu_CheckAss;
    LinearLayout layoutMenu_Produtos;
    /**
     * Panel for the demonstration counter: hidden in onCreate, shown by Contador_Limite_Testes
     * while unlicensed, and hidden again by AlterarTituloAtivacao once a license is confirmed.
     */
    LinearLayout layMenuLimiteTeste;
    /**
     * Subscription-cancellation panel; it is made visible only by AlterarTituloAtivacao on the
     * licensed branch.
     */
    LinearLayout layMenu_CancelarAssinatura;


    TextView campoMenu_QtdIng;
    TextView campoMenu_QtdMesas;
    TextView campoMenu_QtdTamanhos;
    TextView campoMenu_QtdBebidas;
    TextView campoMenu_QtdSalgados;
    TextView campoMenu_QtdPizzas;
    TextView campoMenu_QtdPorcoes;
    TextView campoMenu_QtdFrios;
    TextView campoMenu_QtdProdutos;
    /**
     * Stays null until showCustomDialogValidarLicenca binds it to the dialog's text view.
     * AdicionarRelatorioProcessos writes to it only when GLOBAL_MOSTRAR_RESULTADO is true, and
     * that flag is set by the same dialog's button, so the view exists before any trace line is
     * appended.
     */
    TextView GLOBAL_TEXTVIEW_RETORNO_LICENCA;
    TextView campoNovoMenuRegistroVersao;
    TextView cpMenuLimiteTeste;
    TextView cpMenuCancelAss;

    /**
     * Shared by the direct permission requests and by callDialog, so onRequestPermissionsResult
     * can recognise every storage request made here.
     */
    public static final int REQUEST_PERMISSIONS_CODE = 128;
    /**
     * Holds the rationale dialog so that its own button listeners can dismiss it.
     */
    private MaterialDialog mMaterialDialog;
    /**
     * Either "EXPORTAR" or "IMPORTAR", written just before the storage permission is checked.
     * onRequestPermissionsResult reads it to decide what to do once the permission is granted. It
     * is null until one of those two clicks happens, and the callback calls equalsIgnoreCase on
     * it.
     */
    String GLOBAL_ACAO_IMPOR_EXPORT;

    /**
     * Analytics tracker taken from the application object in onCreate; every event and screen hit
     * in this class goes through it.
     */
    Tracker mTracker;

    /**
     * False by default, so the license check run from onCreate writes no trace. Once the
     * diagnostic button sets it to true, it stays true for the life of this activity.
     */
    public Boolean GLOBAL_MOSTRAR_RESULTADO  = false;
    /**
     * Boxed Boolean that starts false. ValidarLicencaGooglePlay or the inventory listener sets it
     * to true. VerificarVersaoPremium resets it to false before each billing query. The order
     * tile, onResume and the Sobre tile read it.
     */
    Boolean GLOBAL_LICENCIADO = false;

    private static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * Billing helper, also stored on the application object so other screens can reach the same
     * instance.
     */
    private IabHelper mHelper;
    /**
     * SKUs looked up in the billing inventory; a purchase of any of them makes the device
     * licensed.
     */
    private static final String[] PRODUCT_IDS = {"vk_ass_inicial"};

    /**
     * Number of orders allowed without a license, measured against the count of all stored order
     * headers. With 37 orders saved, 100 - 37 = 63 remain.
     */
    int Limite_Demonstracao = 100;

    /**
     * Gate checked before every analytics send in this class; setting it to false stops all
     * tracking here.
     */
    boolean Monitorar_Google_Analytics = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hides the action bar so the tile layout fills the screen.
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_principal);

        layoutMenu_Ingredientes = (LinearLayout) findViewById(R.id.layoutMenu_Ingredientes);
        layoutMenu_Mesas = (LinearLayout) findViewById(R.id.layoutMenu_Mesas);
        layoutMenu_IniRapido = (LinearLayout) findViewById(R.id.layoutMenu_IniRapido);
        layoutMenu_Tamanhos = (LinearLayout) findViewById(R.id.layoutMenu_Tamanhos);
        layoutMenu_MonitorPedidos = (LinearLayout) findViewById(R.id.layoutMenu_MonitorPedidos);
        layoutMenu_Bebidas = (LinearLayout) findViewById(R.id.layoutMenu_Bebidas);
        layoutMenu_ConfigPrint = (LinearLayout) findViewById(R.id.layoutMenu_ConfigPrint);
        layoutMenu_FimAtdto = (LinearLayout) findViewById(R.id.layoutMenu_FimAtdto);
        layoutMenu_ExportDB = (LinearLayout) findViewById(R.id.layoutMenu_ExportDB);
        layoutMenu_ImportDB = (LinearLayout) findViewById(R.id.layoutMenu_ImportDB);
        layoutMenu_Salgados = (LinearLayout) findViewById(R.id.layoutMenu_Salgados);
        layoutMenu_Pizza = (LinearLayout) findViewById(R.id.layoutMenu_Pizza);
        layoutMenu_Frios = (LinearLayout) findViewById(R.id.layoutMenu_Frios);
        layoutMenu_Porcoes = (LinearLayout) findViewById(R.id.layoutMenu_Porcoes);
        layoutMenu_TransfMesas = (LinearLayout) findViewById(R.id.layoutMenu_TransfMesas);
        layoutMenu_Empresa = (LinearLayout) findViewById(R.id.layoutMenu_Empresa);
        layoutMenu_PainelFin = (LinearLayout) findViewById(R.id.layoutMenu_PainelFin);
        layoutMenu_Produtos = (LinearLayout) findViewById(R.id.layoutMenu_Produtos);
        layoutMenu_Premium = (LinearLayout) findViewById(R.id.layoutMenu_Premium);
        layoutMenu_CheckAss = (LinearLayout) findViewById(R.id.layoutMenu_CheckAss);
        layoutMenu_Sobre = (LinearLayout) findViewById(R.id.layoutMenu_Sobre);
        layMenuLimiteTeste = (LinearLayout) findViewById(R.id.layMenuLimiteTeste);
        // Both license-dependent panels start hidden, and the license check below decides which
        // one appears.
        layMenuLimiteTeste.setVisibility(View.GONE);
        layMenu_CancelarAssinatura = (LinearLayout) findViewById(R.id.layMenu_CancelarAssinatura);
        layMenu_CancelarAssinatura.setVisibility(View.GONE);



        campoMenu_QtdIng = (TextView) findViewById(R.id.campoMenu_QtdIng);
        campoMenu_QtdMesas = (TextView) findViewById(R.id.campoMenu_QtdMesas);
        campoMenu_QtdTamanhos = (TextView) findViewById(R.id.campoMenu_QtdTamanhos);
        campoMenu_QtdBebidas = (TextView) findViewById(R.id.campoMenu_QtdBebidas);
        campoMenu_QtdSalgados = (TextView) findViewById(R.id.campoMenu_QtdSalgados);
        campoMenu_QtdPizzas = (TextView) findViewById(R.id.campoMenu_QtdPizzas);
        campoMenu_QtdPorcoes = (TextView) findViewById(R.id.campoMenu_QtdPorcoes);
        campoMenu_QtdFrios = (TextView) findViewById(R.id.campoMenu_QtdFrios);
        campoMenu_QtdProdutos = (TextView) findViewById(R.id.campoMenu_QtdProdutos);
        campoNovoMenuRegistroVersao = (TextView) findViewById(R.id.campoNovoMenuRegistroVersao);
        cpMenuLimiteTeste = (TextView) findViewById(R.id.cpMenuLimiteTeste);
        cpMenuCancelAss = (TextView) findViewById(R.id.cpMenuCancelAss);

        // Must be assigned before any listener fires, because every click handler may send through
        // it.
        mTracker = ((MyApplication) getApplication()).getDefaultTracker();

        /*Verificar estágio do cadastro da empresa*/
        VerificarNomeEmpresa();
        Log.i("AVISOS", "GLOBAL_LICENCIADO: " + GLOBAL_LICENCIADO);

        // On a fresh activity the flag is still false here, so the full license check runs on
        // every onCreate. It may set the flag at once from the local record, or later from the
        // billing callback.
        if (GLOBAL_LICENCIADO == false) {
            ValidarLicencaGooglePlay();
        }

        // Runs after the license check, so a device licensed from the local record skips the
        // counter. If the billing callback grants the license later, AlterarTituloAtivacao hides
        // the panel this call may have shown.
        Contador_Limite_Testes();

        // Opens the diagnostic dialog, which can rerun the license check and display each of its
        // steps.
        layoutMenu_CheckAss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialogValidarLicenca();
            }
        });

        layoutMenu_Ingredientes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), OpcoesIngredientes.class);
                startActivity(i);
                // Each navigation tile follows the same pattern: start the target screen, then log
                // one analytics event when tracking is on.
                if (Monitorar_Google_Analytics == true) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Abrir OpcoesIngredientes").build());
                }
            }
        });

        layoutMenu_Mesas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), OpcoesMesas.class);
                startActivity(i);
                if (Monitorar_Google_Analytics == true) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Abrir OpcoesMesas").build());
                }
            }
        });

        layoutMenu_IniRapido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Counts every stored order header. The remaining total decides the path: with a
                // limit of 100 and 99 orders, 1 remains and the order screen opens. At 100 orders,
                // 0 remains, so only a licensed device reaches the order screen, and any other
                // device is sent to the subscription screen.
                int QTD_Pedidos_Feitos = new CabecalhoPedidoDAO(getApplicationContext()).Quantidade_Pedidos_TODOS();
                int Pedidos_Sobrando = Limite_Demonstracao - QTD_Pedidos_Feitos;

                // A positive remainder opens the order screen even on a licensed device; the
                // license only matters once the limit is used up.
                if (Pedidos_Sobrando > 0) {
                    Intent i = new Intent(getApplicationContext(), IniciarPedido.class);
                    startActivity(i);
                    if (Monitorar_Google_Analytics == true) {
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Abrir IniciarPedido - Demonstração").build());
                    }
                } else {
                    if (Pedidos_Sobrando <= 0) {
                        if (GLOBAL_LICENCIADO == true) {
                            Intent i = new Intent(getApplicationContext(), IniciarPedido.class);
                            startActivity(i);
                            if (Monitorar_Google_Analytics == true) {
                                mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Abrir IniciarPedido - Assinante").build());
                            }
                        } else {
                            Intent i = new Intent(getApplicationContext(), AssinarLicenca.class);
                            startActivity(i);
                            if (Monitorar_Google_Analytics == true) {
                                mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Venceu o limite - AssinarLicenca").build());
                            }
                        }
                    }
                }

            }
        });

        layoutMenu_Tamanhos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), OpcoesTamanhosAcai.class);
                startActivity(i);
                if (Monitorar_Google_Analytics == true) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Venceu o limite - AssinarLicenca").build());
                }
            }
        });

        layoutMenu_MonitorPedidos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Monitor_Pedidos.class);
                startActivity(i);
                if (Monitorar_Google_Analytics == true) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Abrir Monitor_Pedidos").build());
                }
            }
        });

        layoutMenu_Bebidas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), OpcoesBebidas.class);
                startActivity(i);
                if (Monitorar_Google_Analytics == true) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Abrir OpcoesBebidas").build());
                }
            }
        });

        layoutMenu_Salgados.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), OpcoesSalgados.class);
                startActivity(i);
                if (Monitorar_Google_Analytics == true) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Abrir OpcoesSalgados").build());
                }
            }
        });

        layoutMenu_ConfigPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), ConfigurarImpressora.class);
                startActivity(i);
                if (Monitorar_Google_Analytics == true) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Abrir ConfigurarImpressora").build());
                }
            }
        });

        layoutMenu_FimAtdto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), FinalizarAtendimento.class);
                startActivity(i);
                if (Monitorar_Google_Analytics == true) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Abrir FinalizarAtendimento").build());
                }
            }
        });

        /*EXPORTAR BACKUP*/
        layoutMenu_ExportDB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Recorded before the permission check, so that if a request dialog appears,
                // onRequestPermissionsResult knows to run the export once access is granted.
                GLOBAL_ACAO_IMPOR_EXPORT = "EXPORTAR";

                // Three outcomes. If access is already granted, the export runs at once. If it was
                // denied before and the system advises an explanation, callDialog explains first.
                // Otherwise the system request is made directly. The last two continue in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MenuPrincipal.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        callDialog("É necessário ter permissão ao armazenamento interno!", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

                    } else {
                        ActivityCompat.requestPermissions(MenuPrincipal.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS_CODE);
                    }
                } else {
                    exportDB();

                    if (Monitorar_Google_Analytics == true) {
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Exportou banco de dados").build());
                    }
                }

            }
        });



        /*IMPORTAR BACKUP*/
        layoutMenu_ImportDB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Import replaces the live database, so it goes through a yes/no confirmation
                // before any permission check or file copy.
                String mensagem = "Ao confirmar a importação, seus dados atuais serão substituídos permanentemente pelos novos dados contidos no backup que está sendo restaurado. Você confirma esta operação?";

                show_MensagemSimNao_Nova_Importar_Backup("Confirma a importação?", mensagem);
            }
        });

        layoutMenu_Pizza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), OpcoesPizzas.class);
                startActivity(i);
                if (Monitorar_Google_Analytics == true) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Abrir OpcoesPizzas").build());
                }
            }
        });

        layoutMenu_Porcoes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), OpcoesPorcoes.class);
                startActivity(i);
                if (Monitorar_Google_Analytics == true) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Abrir OpcoesPorcoes").build());
                }
            }
        });

        layoutMenu_Frios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), OpcoesFrios.class);
                startActivity(i);
                if (Monitorar_Google_Analytics == true) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Abrir OpcoesFrios").build());
                }
            }
        });

        layoutMenu_Empresa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), CadastrarEmpresa.class);
                startActivity(i);
                if (Monitorar_Google_Analytics == true) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Abrir CadastrarEmpresa").build());
                }
            }
        });

        layoutMenu_TransfMesas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), TrocarClienteMesa.class);
                startActivity(i);
                if (Monitorar_Google_Analytics == true) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Abrir TrocarClienteMesa").build());
                }
            }
        });

        layoutMenu_PainelFin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The financial panel sits behind a password dialog. The event logged here records
                // the attempt to open it, not a successful login.
                show_DigitarSenha();
                if (Monitorar_Google_Analytics == true) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Abrir Painel Financeiro - Dig Senha").build());
                }

            }
        });

        layoutMenu_Produtos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), OpcoesProdutos.class);
                startActivity(i);
                if (Monitorar_Google_Analytics == true) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Abrir OpcoesProdutos").build());
                }
            }
        });

        layoutMenu_Premium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), AssinarLicenca.class);
                startActivity(i);

                if (Monitorar_Google_Analytics == true) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Abrir AssinarLicenca").build());
                }

            }
        });

        layoutMenu_Sobre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only on an unlicensed device, and only when the message record with that
                // key has status "SIM". In every other case the tap does nothing.
                if (!GLOBAL_LICENCIADO) {
                    Mensagens msg = new Mensagens();
                    MensagensDAO msgDAO = new MensagensDAO(getApplicationContext());
                    msg = msgDAO.DadosMensagem("tk_msg_vd");
                    if (msg.getStatus().equals("SIM")) {
                        show_MensagemDemonstracao();
                    }
                }
            }
        });

    }

    /**
     * Non-cancelable notice showing how many demonstration orders are left; only its OK area
     * closes it.
     */
    private void show_MensagemDemonstracao() {

        final Dialog dialog_aguarde = new Dialog(this);
        dialog_aguarde.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_aguarde.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_aguarde.setContentView(R.layout.custom_versao_demonstracao);
        dialog_aguarde.setCancelable(false);

        LinearLayout layoutCustomVD_Ok = (LinearLayout) dialog_aguarde.findViewById(R.id.layoutCustomVD_Ok);
        TextView campoCustomVD_QTDPedidos = (TextView) dialog_aguarde.findViewById(R.id.campoCustomVD_QTDPedidos);


        // Same remainder as the order tile: the limit minus all stored order headers.
        int QTD_Pedidos_Feitos = new CabecalhoPedidoDAO(getApplicationContext()).Quantidade_Pedidos_TODOS();
        int Pedidos_Sobrando = Limite_Demonstracao - QTD_Pedidos_Feitos;

        // Plural only above 1, so 1, 0 and negative remainders all use the singular, e.g. "-2
        // pedido".
        if (Pedidos_Sobrando > 1) {
            campoCustomVD_QTDPedidos.setText(Pedidos_Sobrando + " pedidos");
        } else {
            campoCustomVD_QTDPedidos.setText(Pedidos_Sobrando + " pedido");
        }


        layoutCustomVD_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_aguarde.dismiss();
            }
        });


        dialog_aguarde.show();

    }


    /**
     * Password prompt guarding the financial panel. It can be cancelled with back; it closes
     * itself only after a correct password.
     */
    private void show_DigitarSenha() {
        final Dialog dig_senha = new Dialog(this);
        dig_senha.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dig_senha.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dig_senha.setContentView(R.layout.custom_digitar_senha);
        dig_senha.setCancelable(true);

        LinearLayout layoutDigSenha_Login = (LinearLayout) dig_senha.findViewById(R.id.layoutDigSenha_Login);
        final EditText campoDigSenha_Senha = (EditText) dig_senha.findViewById(R.id.campoDigSenha_Senha);


        layoutDigSenha_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty entry shows a warning and never queries the stored password.
                if (campoDigSenha_Senha.getText().toString().equals("")) {
                    show_MensagemAviso_Senha("Digite a senha", "Você deve digitar a senha para depois entrar!");
                } else {
                    Senha senha = new Senha();
                    SenhaDAO senhaDAO = new SenhaDAO(getApplicationContext());
                    senha = senhaDAO.DadosSenha();

                    // Plain string equality with the stored password. On a match the panel opens
                    // and the prompt closes; on a mismatch the prompt stays open behind the
                    // warning so the user can retry.
                    if (campoDigSenha_Senha.getText().toString().equals(senha.getSenha())) {

                        Intent i = new Intent(getApplicationContext(), PainelFinanceiro.class);
                        startActivity(i);
                        dig_senha.dismiss();
                    } else {
                        show_MensagemAviso_Senha("Senha inválida!", "A senha digitada não confere com a senha cadastrada no sistema!");
                    }
                }
            }
        });

        dig_senha.show();

    }

    /**
     * Generic non-cancelable warning with a title and message, closed only by its OK area. Used
     * here for password errors, stacked over the still-open prompt.
     */
    private void show_MensagemAviso_Senha(String titulo, String mensagem) {
        final Dialog aviso_atendimento = new Dialog(MenuPrincipal.this);
        aviso_atendimento.requestWindowFeature(Window.FEATURE_NO_TITLE);
        aviso_atendimento.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        aviso_atendimento.setContentView(R.layout.custom_msg_aviso);
        aviso_atendimento.setCancelable(false);

        LinearLayout btnFINALIZAR = (LinearLayout) aviso_atendimento.findViewById(R.id.layoutMsgAviso_OK);
        TextView campoMsgAviso_Titulo = (TextView) aviso_atendimento.findViewById(R.id.campoMsgAviso_Titulo);
        TextView campoMsgAviso_Msg = (TextView) aviso_atendimento.findViewById(R.id.campoMsgAviso_Msg);

        campoMsgAviso_Titulo.setText(titulo);
        campoMsgAviso_Msg.setText(mensagem);

        btnFINALIZAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aviso_atendimento.dismiss();
            }
        });

        aviso_atendimento.show();
    }

    /**
     * Reads the company record. The name "SUA EMPRESA" is treated as not registered yet and
     * triggers the welcome dialog.
     */
    private void VerificarNomeEmpresa() {
        EmpresaDAO empresaDAO = new EmpresaDAO(getApplicationContext());
        Empresa empresa = new Empresa();
        empresa = empresaDAO.DadosEmpresa();

        if (empresa.getNome().equals("SUA EMPRESA")) {
            show_Mensagem_BemVindo();
        }


    }

    /**
     * Non-cancelable welcome dialog. Its only way out is the registration button, which opens the
     * company form and then dismisses the dialog.
     */
    private void show_Mensagem_BemVindo() {
        final Dialog dialog_bem_vindo = new Dialog(this);
        dialog_bem_vindo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_bem_vindo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_bem_vindo.setContentView(R.layout.custom_bem_vindo);
        dialog_bem_vindo.setCancelable(false);

        LinearLayout layoutBemVindo_CadEmpresa = (LinearLayout) dialog_bem_vindo.findViewById(R.id.layoutBemVindo_CadEmpresa);

        layoutBemVindo_CadEmpresa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), CadastrarEmpresa.class);
                startActivity(i);
                dialog_bem_vindo.dismiss();
            }
        });

        dialog_bem_vindo.show();
    }


    /**
     * Queries the ingredient count, writes it to the tile label and returns it. Counts of 0 and 1
     * take the singular word and 2 or more the plural, e.g. "0 Ingrediente" or "3 Ingredientes".
     * onResume calls this and ignores the returned value.
     */
    public int VerificarQuantidadeIngredientes() {
        int qtd_ingrediente = new IngredientesDAO(getApplicationContext()).Quantidade_Ingredientes();

        if (qtd_ingrediente <= 1) {
            campoMenu_QtdIng.setText(qtd_ingrediente + " Ingrediente");
        } else {
            campoMenu_QtdIng.setText(qtd_ingrediente + " Ingredientes");
        }

        return qtd_ingrediente;
    }

    /**
     * Same count-and-label pattern for tables, with the same singular rule for 0 and 1.
     */
    public int VerificarQuantidadeMesas() {
        int qtd_mesas = new MesasDAO(getApplicationContext()).Quantidade_Mesas();

        if (qtd_mesas <= 1) {
            campoMenu_QtdMesas.setText(qtd_mesas + " Mesa");
        } else {
            campoMenu_QtdMesas.setText(qtd_mesas + " Mesas");
        }


        return qtd_mesas;
    }

    /**
     * Same pattern for drinks.
     */
    public int VerificarQuantidadeBebidas() {
        int qtd_Bebidas = new BebidasDAO(getApplicationContext()).Quantidade_Bebidas();

        if (qtd_Bebidas <= 1) {
            campoMenu_QtdBebidas.setText(qtd_Bebidas + " Bebida");
        } else {
            campoMenu_QtdBebidas.setText(qtd_Bebidas + " Bebidas");
        }


        return qtd_Bebidas;
    }

    /**
     * Same pattern for savoury snacks.
     */
    public int VerificarQuantidadeSalgados() {
        int qtd_Salgados = new SalgadosDAO(getApplicationContext()).Quantidade_Salgados();

        if (qtd_Salgados <= 1) {
            campoMenu_QtdSalgados.setText(qtd_Salgados + " Salgado");
        } else {
            campoMenu_QtdSalgados.setText(qtd_Salgados + " Salgados");
        }

        return qtd_Salgados;
    }

    /**
     * Same pattern for sizes.
     */
    public int VerificarQuantidadeTamanhos() {
        int qtd_Tamanhos = new TamanhosDAO(getApplicationContext()).Quantidade_Tamanhos();

        if (qtd_Tamanhos <= 1) {
            campoMenu_QtdTamanhos.setText(qtd_Tamanhos + " Tamanho");
        } else {
            campoMenu_QtdTamanhos.setText(qtd_Tamanhos + " Tamanhos");
        }


        return qtd_Tamanhos;
    }

    /**
     * Same pattern for pizzas.
     */
    public int VerificarQuantidadePizzas() {
        int qtd_Pizzas = new PizzasDAO(getApplicationContext()).Quantidade_Pizzas();

        if (qtd_Pizzas <= 1) {
            campoMenu_QtdPizzas.setText(qtd_Pizzas + " Pizza");
        } else {
            campoMenu_QtdPizzas.setText(qtd_Pizzas + " Pizzas");
        }


        return qtd_Pizzas;
    }

    /**
     * Same pattern for portions.
     */
    public int VerificarQuantidadePorcoes() {
        int qtd_porcoes = new PorcoesDAO(getApplicationContext()).Quantidade_Porcoes();

        if (qtd_porcoes <= 1) {
            campoMenu_QtdPorcoes.setText(qtd_porcoes + " Porção");
        } else {
            campoMenu_QtdPorcoes.setText(qtd_porcoes + " Porções");
        }


        return qtd_porcoes;
    }

    /**
     * Same pattern for cold-cut platters, with the plural applied to the first word of the phrase.
     */
    public int VerificarQuantidadeFrios() {
        int qtd_frios = new FriosDAO(getApplicationContext()).Quantidade_Frios();

        if (qtd_frios <= 1) {
            campoMenu_QtdFrios.setText(qtd_frios + " Prato de frios");
        } else {
            campoMenu_QtdFrios.setText(qtd_frios + " Pratos de frios");
        }


        return qtd_frios;
    }

    /**
     * Same pattern for generic products.
     */
    public int VerificarQuantidadeProdutos() {
        int qtd_Produtos = new ProdutosDAO(getApplicationContext()).Quantidade_Produtos();

        if (qtd_Produtos <= 1) {
            campoMenu_QtdProdutos.setText(qtd_Produtos + " Produto");
        } else {
            campoMenu_QtdProdutos.setText(qtd_Produtos + " Produtos");
        }


        return qtd_Produtos;
    }

    /**
     * Copies the app's SQLite file byte for byte into a BACKUP folder under the app's external
     * files directory, then shows the full destination path. Any exception, such as a missing
     * database file, is only printed to the log, and the user sees no message.
     */
    private void exportDB() {
        try {
            // getExternalFilesDir creates the "BACKUP" folder when it can and returns its path.
            File sd = new File(getExternalFilesDir("BACKUP").getAbsolutePath());
            File data = Environment.getDataDirectory();
            String DIR_DB_CORRENTE;
            Log.i("AVISOS", "SD e Data");
            // Nothing is copied unless the folder is writable; otherwise a toast asks for storage
            // permission.
            if (sd.canWrite()) {
                if (!sd.exists()) {
                    sd.mkdir();
                }

                /*CAMINHO BANCO CORRENTE*/
                DIR_DB_CORRENTE = "//data//" + getPackageManager().getPackageInfo(getPackageName(), 0).packageName + "//databases//db_acai_facil.db";

                // java.io.File collapses the doubled separators, so this resolves to the databases
                // folder of this package under the system data directory.
                File currentDB = new File(data, DIR_DB_CORRENTE);
                /*CAMINHO BANCO BACKUP*/
                File backupDB = new File(sd, "db_acai_facil.db");

                // FileOutputStream truncates any earlier backup, so each export replaces the
                // previous file of the same name.
                FileChannel src = new FileInputStream(currentDB).getChannel();
                FileChannel dst = new FileOutputStream(backupDB).getChannel();

                // Copies the whole source, from position 0 for src.size() bytes, into the
                // destination channel.
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();

                // The success dialog is shown only after both channels are closed.
                MensagemExportarSucesso(backupDB.getAbsolutePath());

            } else {
                Toast.makeText(getApplicationContext(), "Conceda a permissão de acessar a memória interna para o aplicativo!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Yes/no dialog for restoring a backup. "Não" only closes it. "Sim" runs the permission flow
     * and then closes the dialog, whichever branch was taken.
     */
    private void show_MensagemSimNao_Nova_Importar_Backup(String titulo, String descricao) {
        final Dialog custom_msg_importar_backup = new Dialog(MenuPrincipal.this);
        custom_msg_importar_backup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        custom_msg_importar_backup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        custom_msg_importar_backup.setContentView(R.layout.custom_sim_nao);
        custom_msg_importar_backup.setCancelable(false);

        LinearLayout layoutcustomMsgSimNao_Nao = (LinearLayout) custom_msg_importar_backup.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        LinearLayout layoutcustomMsgSimNao_Sim = (LinearLayout) custom_msg_importar_backup.findViewById(R.id.layoutcustomMsgSimNao_Sim);
        TextView customMsgSimNao_Titulo = (TextView) custom_msg_importar_backup.findViewById(R.id.customMsgSimNao_Titulo);
        TextView customMsgSimNao_Descricao = (TextView) custom_msg_importar_backup.findViewById(R.id.customMsgSimNao_Descricao);

        customMsgSimNao_Titulo.setText(titulo);
        customMsgSimNao_Descricao.setText(descricao);


        layoutcustomMsgSimNao_Nao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_msg_importar_backup.dismiss();
            }
        });

        layoutcustomMsgSimNao_Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Marks the pending action, so a permission granted later triggers the import
                // branch of onRequestPermissionsResult.
                GLOBAL_ACAO_IMPOR_EXPORT = "IMPORTAR";

                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MenuPrincipal.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        callDialog("É necessário ter permissão ao armazenamento interno!", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

                    } else {
                        ActivityCompat.requestPermissions(MenuPrincipal.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS_CODE);
                    }
                } else {
                    importDB();

                    if (Monitorar_Google_Analytics == true) {
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Action_MenuPrincipal").setAction("Importou banco de dados").build());
                    }
                }

                // Dismissed after the import or permission request has been started; the result
                // appears in a separate dialog or callback.
                custom_msg_importar_backup.dismiss();
            }
        });

        custom_msg_importar_backup.show();
    }

    /**
     * Reverse of exportDB: overwrites the live database file with the file named db_acai_facil.db
     * in the BACKUP folder. Any exception, for example FileNotFoundException when no backup
     * exists, is shown to the user with its text.
     */
    private void importDB() {
        try {
            File sd = new File(getExternalFilesDir("BACKUP").getAbsolutePath());
            File data = Environment.getDataDirectory();

            String DIR_DB_CORRENTE;
            String DIR_dir_db_backup;

            String NOME_PACOTE = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;

            // Same writability gate as the export; without it only a toast is shown and the live
            // database is untouched.
            if (sd.canWrite()) {
                DIR_DB_CORRENTE = "//data//" + NOME_PACOTE + "//databases//db_acai_facil.db";
                DIR_dir_db_backup = "db_acai_facil.db";

                File currentDB = new File(data, DIR_DB_CORRENTE);
                File backupDB = new File(sd, DIR_dir_db_backup);

                // Source is the backup and destination is the live database; FileOutputStream
                // truncates the live file before the copy.
                FileChannel src = new FileInputStream(backupDB).getChannel();
                FileChannel dst = new FileOutputStream(currentDB).getChannel();

                // After this copy the database file on disk holds exactly the backup's bytes.
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();

                MensagemImportarSucesso();
            } else {
                Toast.makeText(getApplicationContext(), "Conceda a permissão de acessar a memória interna para o aplicativo!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // e.toString() includes the exception class and message, which end up in the error
            // dialog.
            MensagemErroImportar(e.toString());
        }
    }

    /**
     * "OK" only closes the dialog, while "Fechar" also finishes the menu activity. Back cannot
     * close it because it is non-cancelable.
     */
    private void MensagemImportarSucesso() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Importação concluída!");
        alert.setMessage("A importação do seu banco foi concluída com sucesso!" +
                "O arquivo foi carregado do diretório sdcard/BACKUP_PEDIDO_FACIL/ ");

        alert.setPositiveButton("OK", new
                DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

        alert.setNegativeButton("Fechar", new
                DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                });

        alert.setIcon(R.mipmap.ic_launcher);
        AlertDialog dialog = alert.create();
        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * Non-cancelable error dialog whose only button just closes it, leaving the menu open.
     */
    private void MensagemErroImportar(String erro) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Ops!");
        alert.setMessage("Ocorreu um erro na importação de seu backup:\n" + erro);

        alert.setPositiveButton("Ok, irei verificar...", new
                DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });


        alert.setIcon(R.mipmap.ic_launcher);
        AlertDialog dialog = alert.create();
        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * Same two-button behaviour as the import success dialog, with the backup's absolute path
     * added to the message.
     */
    private void MensagemExportarSucesso(String nome_pasta) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Exportação concluída!");
        alert.setMessage("A exportação do seu banco foi concluída com sucesso!\n" +
                "\nO arquivo foi salvo no diretório:\n" + nome_pasta + "\n\nPara sua segurança recomendamos que você guarde este arquivo gerado em um local seguro.");

        alert.setPositiveButton("OK", new
                DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

        alert.setNegativeButton("Fechar", new
                DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                });

        alert.setIcon(R.mipmap.ic_launcher);
        AlertDialog dialog = alert.create();
        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * Runs on first display and whenever the user comes back from a screen opened here. Counts
     * edited elsewhere therefore show up without restarting the menu.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Each call runs its own DAO count query and relabels its tile.
        VerificarQuantidadeIngredientes();
        VerificarQuantidadeMesas();
        VerificarQuantidadeTamanhos();
        VerificarQuantidadeBebidas();
        VerificarQuantidadeSalgados();
        VerificarQuantidadePizzas();
        VerificarQuantidadePorcoes();
        VerificarQuantidadeFrios();
        VerificarQuantidadeProdutos();

        // A licensed device skips the counter; otherwise it is recomputed so orders made since the
        // last visit lower the remainder.
        if (!GLOBAL_LICENCIADO) {
            Contador_Limite_Testes();
        }


        // Records a screen view every time the menu comes to the front, not only on creation.
        if (Monitorar_Google_Analytics == true) {
            //Inicializacao do Google Analytics
            mTracker.setScreenName("Menu principal");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

    }

    /**
     * Explains why storage access is needed. "OK" makes the real system request with the same
     * code, and "Cancel" just closes the dialog without requesting anything.
     */
    private void callDialog(String message, final String[] permissions) {
        mMaterialDialog = new MaterialDialog(this)
                .setTitle("Permission")
                .setMessage(message)
                .setPositiveButton("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requested before dismissing; the answer arrives later in
                        // onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(MenuPrincipal.this, permissions, REQUEST_PERMISSIONS_CODE);
                        mMaterialDialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.show();
    }

    /**
     * Handles answers to the storage request. Export resumes right away once the permission is
     * granted. Import is not run from here: the user is asked to repeat it, which shows the
     * confirmation again. A denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // permissions and grantResults are parallel arrays, so index i of one matches index i
            // of the other.
            for (int i = 0, len = permissions.length; i < len; i++) {
                String permission = permissions[i];

                // Acts only on a granted write-storage entry; denied or unrelated entries are
                // skipped.
                if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    //Depois de permitir ele executa a ação conforme o clique do usuário
                    if (GLOBAL_ACAO_IMPOR_EXPORT.equalsIgnoreCase("EXPORTAR")) {
                        exportDB();
                    }
                    // The toast replaces an automatic import, so the overwrite always passes
                    // through the yes/no dialog again.
                    if (GLOBAL_ACAO_IMPOR_EXPORT.equalsIgnoreCase("IMPORTAR")) {
                        Toast.makeText(getApplicationContext(), "Repita a operação!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Decides the license from the local purchase record, falling back to the billing query. The
     * steps are: ensure a record exists; verify its key; reject a validity more than 10 days
     * ahead; then trust the record only while its validity is still after today and its status is
     * "true". For example, validity 5 days ahead with a matching key and status "true" licenses
     * the device locally. Validity 12 days ahead is reset. Validity equal to today goes to the
     * billing query.
     */
    public void ValidarLicencaGooglePlay() {
        AdicionarRelatorioProcessos("Verificar se é necessário checar na Google Play");
        AdicionarRelatorioProcessos("******************************************");
        StatusCompra statusCompra = new StatusCompra();
        StatusCompraDAO statusCompraDAO = new StatusCompraDAO(getApplicationContext());


        // An empty table gets the default record first, so getStatusCompra always has a row to
        // read.
        if (statusCompraDAO.QuantidadeRegistros() <= 0) {
            AdicionarRelatorioProcessos("Sem dados da compra inicial, cadastrando o padrão...");
            statusCompraDAO.CadastrarStatusCompraPadrao();
        }

        statusCompra = statusCompraDAO.getStatusCompra();


        AdicionarRelatorioProcessos("******************************************");

        AdicionarRelatorioProcessos("Verificando as datas da consulta...");
        AdicionarRelatorioProcessos("******************************************");


        // All three dates go through the dd-MM-yyyy format, which drops the time of day, so
        // comparisons are between whole days.
        Date dataAtual = StringToData(getDataAtual());
        Date comparar = StringToData(statusCompra.getDataValidade());
        // Upper bound for any honest validity date: RenovarDataVerificacao never writes one more
        // than 10 days ahead.
        Date limite = StringToData(getDataPersonalizada(10));


        AdicionarRelatorioProcessos("Hoje é: " + DateToString(dataAtual));
        AdicionarRelatorioProcessos("Válido até: " + DateToString(comparar));
        AdicionarRelatorioProcessos("Máximo 10 dias: " + DateToString(limite));
        AdicionarRelatorioProcessos("******************************************");

        String Chave_Atual, GerarChave;


        Chave_Atual = statusCompra.getChave();
        // The expected key is the MD5 of the stored validity string followed by "1000". A record
        // whose date was edited without recomputing the key fails this comparison.
        GerarChave = GerarChaveValidacao("1000", statusCompra.getDataValidade());


        AdicionarRelatorioProcessos("******************************************");
        AdicionarRelatorioProcessos("Chave a ser validada:\n" + Chave_Atual);
        Log.i("AVISOS", "Chave válida gerada");

        // On a mismatch the record is replaced with the default one and comparar becomes today.
        // Since today is not after today, the flow then falls through to the billing query.
        if (!Chave_Atual.equals(GerarChave)) {
            AdicionarRelatorioProcessos("******************************************");
            AdicionarRelatorioProcessos("Chave inválida, restaurar padrão...");
            AdicionarRelatorioProcessos("******************************************");
            StatusCompraDAO statusCompraDAO1 = new StatusCompraDAO(getApplicationContext());
            statusCompraDAO1.DeletarStatusCompra();
            statusCompraDAO1.CadastrarStatusCompraPadrao();
            // statusCompra still holds the old row, but this date forces the billing path, so its
            // stale status is never read.
            comparar = StringToData(getDataAtual());
            AdicionarRelatorioProcessos("******************************************");
            AdicionarRelatorioProcessos("Nova data válida: " + DateToString(comparar));
            AdicionarRelatorioProcessos("******************************************");
        } else {
            AdicionarRelatorioProcessos("Chave validada com sucesso!");
            AdicionarRelatorioProcessos("******************************************");
        }


        // A validity beyond today plus 10 days is treated as tampered. It is reset the same way,
        // which again forces the billing query.
        if (comparar.after(limite)) {
            AdicionarRelatorioProcessos("******************************************");
            AdicionarRelatorioProcessos("Data rasurada pelo usuário, remover e cadastrar data padrão...");

            StatusCompraDAO statusCompraDAOSTATUS = new StatusCompraDAO(getApplicationContext());
            statusCompraDAOSTATUS.DeletarStatusCompra();
            statusCompraDAOSTATUS.CadastrarStatusCompraPadrao();
            comparar = StringToData(getDataAtual());
            AdicionarRelatorioProcessos("******************************************");
            AdicionarRelatorioProcessos("Renovado para até: " + DateToString(comparar));
            AdicionarRelatorioProcessos("******************************************");
        }

        AdicionarRelatorioProcessos("******************************************");
        AdicionarRelatorioProcessos("A validade é maior que a data atual?: " + comparar.after(dataAtual));

        // Strictly after: on the validity day itself the local record no longer counts, and a
        // fresh billing check is made.
        if (comparar.after(dataAtual)) {
            AdicionarRelatorioProcessos("Verificar localmete");
            // A valid, unexpired record with status "true" licenses the device without any network
            // call and hides the premium and demonstration tiles.
            if (statusCompra.getStatus().equals("true")) {
                AdicionarRelatorioProcessos("LIBERADO O USO PARA O USUÁRIO");
                AdicionarRelatorioProcessos("******************************************");

                GLOBAL_LICENCIADO = true;
                AlterarTituloAtivacao();

                layoutMenu_Premium.setVisibility(View.GONE);
                layoutMenu_Sobre.setVisibility(View.GONE);
            } else {
                AdicionarRelatorioProcessos("ACESSO BLOQUEADO");
                AdicionarRelatorioProcessos("Verificar junto a Google Play");
                AdicionarRelatorioProcessos("******************************************");
                VerificarVersaoPremium();
            }

        } else {
            AdicionarRelatorioProcessos("Verificar via Google Play");
            AdicionarRelatorioProcessos("******************************************");
            VerificarVersaoPremium();
        }

    }


    /**
     * Clears the licensed flag and starts the billing check. Whether the device ends up licensed
     * is decided later, in mQueryInventoryFinishedListener, not by this method's return.
     */
    public void VerificarVersaoPremium() {
        GLOBAL_LICENCIADO = false;
        AdicionarRelatorioProcessos("\n");

        // Connectivity is only reported in the trace; the billing setup below is attempted either
        // way.
        if (verificaConexao()) {
            AdicionarRelatorioProcessos("Possui conexão com a internet...\n");
        } else {
            AdicionarRelatorioProcessos("Sem conexão com a internet, impossível verificar assinatura...\n");
        }

        // Setup and the inventory query run only when this returns null. In that case a new helper
        // is built and stored on the application object. If a helper comes back, no query is
        // started here and the flag stays false.
        mHelper = new MyApplication().getmHelper();

        if (mHelper == null) {
            mHelper = new IabHelper(this, base64EncodedPublicKey);

            MyApplication myApp = (MyApplication) getApplication();
            myApp.setmHelper(mHelper);

            //Depois de carregar apresentar os produtos
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    Log.i("AVISOS", "onIabSetupFinished()");
                    // On a successful setup the inventory is queried with SKU details for every
                    // entry of PRODUCT_IDS. A failed setup is only logged, and the device stays
                    // unlicensed.
                    if (!result.isFailure()) {
                        Log.i("AVISOS", "onIabSetupFinished() : SUCCESS");
                        List<String> lista = new ArrayList<>();
                        for (int i = 0; i < PRODUCT_IDS.length; i++) {
                            lista.add(PRODUCT_IDS[i]);
                        }
                        // Asynchronous: the result arrives in mQueryInventoryFinishedListener.
                        mHelper.queryInventoryAsync(true, lista, mQueryInventoryFinishedListener);
                    } else {
                        Log.i("AVISOS", "onIabSetupFinished() : FAIL : " + result);
                    }
                }
            });

        }
    }

    /**
     * Receives the billing inventory. For each listed SKU that has details, it writes its data to
     * the trace and log. If that SKU was purchased, it renews the local record and marks the
     * device licensed.
     */
    private IabHelper.QueryInventoryFinishedListener
            mQueryInventoryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.i("AVISOS", "onQueryInventoryFinished()");
            if (result.isFailure()) {
                Log.i("AVISOS", "onQueryInventoryFinished() : FAIL : " + result);
            } else {
                // A failed query or a null inventory changes nothing, so the flag stays false as
                // set by VerificarVersaoPremium.
                if (inventory != null) {
                    // does the user have the premium upgrade?
                    for (int i = 0; i < PRODUCT_IDS.length; i++) {
                        // A SKU without details is skipped entirely, even if a purchase of it
                        // exists.
                        if (inventory.hasDetails(PRODUCT_IDS[i])) {
                            //Exibir os produtos encontrados.
                            AdicionarRelatorioProcessos("Produto: " + inventory.getSkuDetails(PRODUCT_IDS[i]).getSku().toUpperCase());
                            AdicionarRelatorioProcessos("Status compra: " + inventory.hasPurchase(PRODUCT_IDS[i]) + "\n");

                            Log.i("AVISOS", inventory.getSkuDetails(PRODUCT_IDS[i]).getSku().toUpperCase());
                            Log.i("AVISOS", "Sku: " + inventory.getSkuDetails(PRODUCT_IDS[i]).getSku());
                            Log.i("AVISOS", "Title: " + inventory.getSkuDetails(PRODUCT_IDS[i]).getTitle());
                            Log.i("AVISOS", "Type: " + inventory.getSkuDetails(PRODUCT_IDS[i]).getType());
                            Log.i("AVISOS", "Price: " + inventory.getSkuDetails(PRODUCT_IDS[i]).getPrice());
                            Log.i("AVISOS", "Description: " + inventory.getSkuDetails(PRODUCT_IDS[i]).getDescription());
                            Log.i("AVISOS", "Status purchase: " + (inventory.hasPurchase(PRODUCT_IDS[i]) ? "COMPRADO" : "NÃO COMPRADO"));
                            Log.i("AVISOS", "enableImageView: " + inventory.hasPurchase(PRODUCT_IDS[i]) + " - " + PRODUCT_IDS[i]);
                            Log.i("AVISOS", "-------------------------------------");
                            // A purchase renews the local record first, so the next
                            // ValidarLicencaGooglePlay can license the device from it without
                            // network access.
                            if (inventory.hasPurchase(PRODUCT_IDS[i])) {
                                RenovarDataVerificacao();
                                GLOBAL_LICENCIADO = true;
                                AlterarTituloAtivacao();
                                layoutMenu_Premium.setVisibility(View.GONE);
                                layoutMenu_Sobre.setVisibility(View.GONE);

                            }

                        }
                    }
                }
            }
        }
    };

    /**
     * True only when an active network exists and reports itself both available and connected;
     * with no active network it returns false.
     */
    public boolean verificaConexao() {
        ConnectivityManager conectivtyManager;
        boolean conectado = false;

        //Setando o gerenciador de conectividade
        conectivtyManager = (ConnectivityManager) getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

        //Verificando o estado da conexão
        if (conectivtyManager.getActiveNetworkInfo() != null
                && conectivtyManager.getActiveNetworkInfo().isAvailable() &&
                conectivtyManager.getActiveNetworkInfo().isConnected()) {

            conectado = true;
        }
        return conectado;
    }

    /*TOKEN DE SEGURANÇA*/
    public void RenovarDataVerificacao() {
        //Excluir dados e renovar cadastros novos
        StatusCompraDAO statusCompraDAO = new StatusCompraDAO(getApplicationContext());
        StatusCompra statusCompra = new StatusCompra();

        // The old row is removed first, so exactly one status row remains after the insert.
        statusCompraDAO.DeletarStatusCompra();
        statusCompra.setDataVerificacao(getDataAtual());
        // Validity is today plus 10 days: exactly the upper bound ValidarLicencaGooglePlay
        // accepts, and still strictly after today until that day arrives.
        statusCompra.setDataValidade(getDataPersonalizada(10));
        statusCompra.setStatus("true");
        // The key is built from the same date string saved as validity, so the next validation
        // recomputes an equal key.
        statusCompra.setChave(GerarChaveValidacao("1000", getDataPersonalizada(10)));
        statusCompraDAO.CadastrarStatusCompra(statusCompra);

        AdicionarRelatorioProcessos("Renovado o período de verificação para dia: " + statusCompra.getDataValidade() + "\n\n");

    }

    /**
     * Concatenates the date string first and GC second, then returns the MD5 hex of the result.
     * The order matters, because ValidarLicencaGooglePlay rebuilds the key the same way.
     */
    public String GerarChaveValidacao(String GC, String v) {
        String retorno = "";
        retorno = v + GC;
        retorno = md5(retorno);

        return retorno;
    }

    /**
     * Appends one line to the diagnostic view, but only after the diagnostic button has enabled
     * tracing; otherwise the text is discarded.
     */
    public void AdicionarRelatorioProcessos(String Relatorio) {
        if (GLOBAL_MOSTRAR_RESULTADO) {
            GLOBAL_TEXTVIEW_RETORNO_LICENCA.setText(GLOBAL_TEXTVIEW_RETORNO_LICENCA.getText().toString() + "\n" + Relatorio);
        }
    }

    /**
     * Parses dd-MM-yyyy into midnight of that day in the default time zone. On a ParseException it
     * logs the error and returns null.
     */
    public Date StringToData(String data) {
        Date retorno;
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        retorno = null;
        try {
            retorno = format.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return retorno;
    }

    /**
     * Today's date as dd-MM-yyyy, the same format every stored date uses.
     */
    public String getDataAtual() {
        Date dataAtual = new Date(System.currentTimeMillis());
        SimpleDateFormat formatarDate = new SimpleDateFormat("dd-MM-yyyy");
        return formatarDate.format(dataAtual);
    }

    /**
     * Inverse of StringToData for the dd-MM-yyyy format.
     */
    public String DateToString(Date data) {
        SimpleDateFormat formatarDate = new SimpleDateFormat("dd-MM-yyyy");
        return formatarDate.format(data);
    }

    /**
     * Same computation as getDataPersonalizada: today truncated to the day, shifted by dia days
     * and formatted as dd-MM-yyyy.
     */
    public String getDataPersonalizadaResumo(int dia) {
        Date DA = new Date();
        String DataAtual = getDataAtual();

        DataAtual = getDataAtual();

        // Round-tripping through the string removes the time of day before the days are added.
        Date CONVERSAO = StringToData(DataAtual);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CONVERSAO);
        // Calendar rolls over month and year, so 10 days added near the end of a month land in the
        // next month, and a negative dia moves backwards.
        calendar.add(Calendar.DAY_OF_MONTH, dia);
        Date DataRaia = calendar.getTime();

        SimpleDateFormat formatar = new SimpleDateFormat("dd-MM-yyyy");

        return formatar.format(DataRaia);
    }

    /**
     * Returns the date dia days from today as dd-MM-yyyy. Purchase validity and the 10-day limit
     * both use it with dia = 10.
     */
    public String getDataPersonalizada(int dia) {
        Date DA = new Date();
        String DataAtual = getDataAtual();

        DataAtual = getDataAtual();

        Date CONVERSAO = StringToData(DataAtual);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CONVERSAO);
        calendar.add(Calendar.DAY_OF_MONTH, dia);
        Date DataRaia = calendar.getTime();

        SimpleDateFormat formatar = new SimpleDateFormat("dd-MM-yyyy");

        return formatar.format(DataRaia);
    }


    /**
     * Updates the panels for the current flag. When licensed, it sets the registered title, hides
     * the counter and shows the cancellation panel with clickable HTML links. When unlicensed, it
     * only sets the demonstration title.
     */
    public void AlterarTituloAtivacao() {
        if (GLOBAL_LICENCIADO) {
            campoNovoMenuRegistroVersao.setText("Versão Registrada");

            layMenuLimiteTeste.setVisibility(View.GONE);
            layMenu_CancelarAssinatura.setVisibility(View.VISIBLE);

            // From API 24 fromHtml takes a mode flag; older versions use the single-argument
            // overload with the same text.
            if (Build.VERSION.SDK_INT >= 24) {
                cpMenuCancelAss.setText(Html.fromHtml("Identificamos que você é um usuário Premium. A sua assinatura será renovada automaticamente até que você faça o cancelamento. Você pode cancelar a qualquer momento. " +
                        "<br><br>Caso queira você pode pedir <b><a href=\"https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=pt-BR" +
                        "\">Ajuda para cancelar</a></b> ou vá para a loja da Google Play em <b><a href=\"https://play.google.com/store/account/subscriptions\">ASSINATURAS</a></b> e faça o cancelamento.", Html.FROM_HTML_MODE_COMPACT));
            } else {
                cpMenuCancelAss.setText(Html.fromHtml("Identificamos que você é um usuário Premium. A sua assinatura será renovada automaticamente até que você faça o cancelamento. Você pode cancelar a qualquer momento. " +
                        "<br><br>Caso queira você pode pedir <b><a href=\"https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=pt-BR" +
                        "\">Ajuda para cancelar</a></b> ou vá para a loja da Google Play em <b><a href=\"https://play.google.com/store/account/subscriptions\">ASSINATURAS</a></b> e faça o cancelamento."));
            }

            // Without LinkMovementMethod the anchors would show as styled text but would not react
            // to taps.
            cpMenuCancelAss.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            campoNovoMenuRegistroVersao.setText("Versão de demonstração - Limitado a 50 pedidos.");
        }

    }

    /**
     * Shows the counter panel on an unlicensed device with the same remainder as the order tile.
     * With a limit of 100, 60 orders leave "60 pedido(s)", and 100 or more orders show the request
     * to subscribe.
     */
    private void Contador_Limite_Testes() {
        if (!GLOBAL_LICENCIADO) {

            layMenuLimiteTeste.setVisibility(View.VISIBLE);

            int QTD_Pedidos_Feitos = new CabecalhoPedidoDAO(getApplicationContext()).Quantidade_Pedidos_TODOS();
            int Pedidos_Sobrando = Limite_Demonstracao - QTD_Pedidos_Feitos;

            // Zero or a negative remainder both show the subscription message instead of a number.
            if (Pedidos_Sobrando > 0) {
                cpMenuLimiteTeste.setText("Você ainda tem " + Pedidos_Sobrando + " pedido(s) para fazer os testes.");
            } else {
                cpMenuLimiteTeste.setText("Você precisa se tornar Premium ou regularizar seu pagamento na Google Play para continuar fazendo novos pedidos.");
            }

        }
    }

    /**
     * MD5 of the string's bytes in the platform default charset, written as lowercase hex. Returns
     * "" if MD5 is unavailable.
     */
    public String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            // Each byte is masked to 0-255 and written without padding, so a byte below 0x10 gives
            // one digit (0x0A becomes "a") and the result can be shorter than 32 characters.
            // Stored and recomputed keys both come from this method, so they still match.
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Diagnostic dialog for the license check. It can be cancelled, and each press of its button
     * reruns the full validation with tracing enabled.
     */
    private void showCustomDialogValidarLicenca() {
        final Dialog mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.custom_verificar_status_compra);

        // Binds the shared field to this dialog's view, so AdicionarRelatorioProcessos writes into
        // it from then on.
        GLOBAL_TEXTVIEW_RETORNO_LICENCA = (TextView) mDialog.findViewById(R.id.campoCustomVerificarStatusCompra);
        Button btnValidarStatusCompra = (Button) mDialog.findViewById(R.id.btnCustomValidarStatusCompra);
        btnValidarStatusCompra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracing is turned on and the view cleared before the rerun, so the dialog shows
                // only the latest pass; lines from the asynchronous billing callback are appended
                // after it.
                GLOBAL_MOSTRAR_RESULTADO = true;
                GLOBAL_TEXTVIEW_RETORNO_LICENCA.setText("");
                ValidarLicencaGooglePlay();
            }
        });
        mDialog.show();
    }


}
